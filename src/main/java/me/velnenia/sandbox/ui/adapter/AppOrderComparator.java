/*
 * Orders apps by their number of permission groups, most first, breaking ties by label with the
 * adapter's collator.
 */
package me.velnenia.sandbox.ui.adapter;

import java.util.Comparator;

import me.velnenia.sandbox.model.AppInfo;

/**
 * Permission-group order: apps with more groups first, then by label.
 */
class AppOrderComparator implements Comparator<AppInfo> {
    final AppListAdapter adapter;

    AppOrderComparator(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        // Example: a with 3 groups and b with 5 gives 2, so b sorts first.
        int diff = b.getGroupCount() - a.getGroupCount();
        // A null label on either side leaves equal-count apps tied at 0.
        if (diff != 0 || a.getLabel() == null || b.getLabel() == null) {
            return diff;
        }
        return adapter.collator.compare(a.getLabel(), b.getLabel());
    }
}
