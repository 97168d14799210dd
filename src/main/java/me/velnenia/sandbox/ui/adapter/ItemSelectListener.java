/*
 * Receives the AppInfo of the row tapped in an IconListAdapter.
 */
package me.velnenia.sandbox.ui.adapter;

import me.velnenia.sandbox.model.AppInfo;

public interface ItemSelectListener {
  void onItemClick(AppInfo item);
}
