/*
 * Reports a tapped icon-list row to the adapter's ItemSelectListener with the AppInfo captured
 * when that row was last bound.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;

import me.velnenia.sandbox.model.AppInfo;

class ItemClickListener implements View.OnClickListener {
  final IconListAdapter adapter;
  final AppInfo item;

  ItemClickListener(IconListAdapter adapter, AppInfo item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    adapter.listener.onItemClick(item);
  }
}
