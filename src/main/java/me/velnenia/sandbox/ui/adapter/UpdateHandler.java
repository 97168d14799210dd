/*
 * Runs on the thread the adapter was created on after a ToggleThread finishes. Message 0 dismisses
 * the loading dialog and redraws the switches from the entries; other codes are ignored.
 */
package me.velnenia.sandbox.ui.adapter;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
  final AppSwitchAdapter adapter;

  UpdateHandler(AppSwitchAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case 0:
        adapter.progressDialog.dismiss();
        adapter.notifyDataSetChanged();
        break;
      default:
        break;
    }
    super.handleMessage(message);
  }
}
