/*
 * Enables or disables one service through BackendService off the UI thread. The entry's running
 * flag changes only when the call returns true. Message 0 is sent once the call returns, true or
 * false, so UpdateHandler can close the loading dialog.
 */
package me.velnenia.sandbox.ui.adapter;

import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.scan.ServiceEntry;

class ToggleThread extends Thread {
  final AppSwitchAdapter adapter;
  final ServiceEntry entry;
  final boolean enabled;

  ToggleThread(AppSwitchAdapter adapter, ServiceEntry entry, boolean enabled) {
    this.adapter = adapter;
    this.entry = entry;
    this.enabled = enabled;
  }

  @Override
  public void run() {
    String name = entry.getServiceInfo().packageName;
    String serviceName = entry.getServiceInfo().name;

    if (BackendService.getInstance().setServiceEnabled(name, serviceName, enabled)) {
      entry.setRunning(enabled);
    }
    adapter.handler.sendEmptyMessage(0);
    super.run();
  }
}
