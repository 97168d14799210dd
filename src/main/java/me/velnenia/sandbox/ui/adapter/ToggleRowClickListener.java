/*
 * Makes a tap anywhere on a switch row ask for the opposite of the switch's current state. The
 * switch itself is not flipped here; it changes only when the adapter redraws.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;

import me.velnenia.sandbox.scan.ServiceEntry;

class ToggleRowClickListener implements View.OnClickListener {
  final AppSwitchAdapter adapter;
  final AppSwitchHolder holder;
  final ServiceEntry entry;

  ToggleRowClickListener(AppSwitchAdapter adapter, AppSwitchHolder holder, ServiceEntry entry) {
    this.adapter = adapter;
    this.holder = holder;
    this.entry = entry;
  }

  @Override
  public void onClick(View view) {
    boolean checked = !holder.toggle.isCheck();
    adapter.toggle(entry, checked);
  }
}
