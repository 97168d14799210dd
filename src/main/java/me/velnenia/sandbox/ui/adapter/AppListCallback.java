package me.velnenia.sandbox.ui.adapter;

import me.velnenia.sandbox.model.AppInfo;

/**
 * Told by AppListAdapter when its list changes, a row is tapped or a row's check box changes.
 */
public interface AppListCallback {
    void onDataChanged();

    void onItemClick(AppInfo info);

    void onItemCheckChanged(AppInfo info, boolean checked);
}
