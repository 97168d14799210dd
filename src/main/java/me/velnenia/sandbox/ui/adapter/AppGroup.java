/*
 * Holds one titled group of app entries under a fixed id, tied to the adapter that builds it.
 */
package me.velnenia.sandbox.ui.adapter;

import java.util.List;

import me.velnenia.sandbox.model.AppInfo;

class AppGroup {
    public final int groupId;
    public String label;
    public List<AppInfo> items;

    public AppGroup(AppListAdapter3 adapter, int groupId) {
        this.adapter = adapter;
        this.groupId = groupId;
    }

    final AppListAdapter3 adapter;

}
