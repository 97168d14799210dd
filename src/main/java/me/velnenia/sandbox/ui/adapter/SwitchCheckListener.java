/*
 * Passes a switch's new checked state for its row's service entry to AppSwitchAdapter.toggle,
 * which applies it on a worker thread.
 */
package me.velnenia.sandbox.ui.adapter;

import me.velnenia.sandbox.scan.ServiceEntry;

class SwitchCheckListener implements com.gc.materialdesign.views.Switch.OnCheckListener {
  final AppSwitchAdapter adapter;
  final ServiceEntry entry;

  SwitchCheckListener(AppSwitchAdapter adapter, ServiceEntry entry) {
    this.adapter = adapter;
    this.entry = entry;
  }

  @Override
  public void onCheck(boolean checked) {
    adapter.toggle(entry, checked);
  }
}
