package me.velnenia.sandbox.ui.adapter;

import me.velnenia.sandbox.model.AppInfo;

/**
 * Receives the app whose row was tapped in IconListAdapter.
 */
public abstract interface ItemSelectListener {
  public abstract void onItemClick(AppInfo item);
}
