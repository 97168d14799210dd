/*
 * Sorts permission groups by ascending group id.
 */
package me.velnenia.sandbox.ui.adapter;

import java.util.Comparator;

import me.velnenia.sandbox.model.PermissionGroup;

/**
 * Orders an app's permission groups by group id.
 */
class GroupIdComparator implements Comparator<PermissionGroup> {
    final AppListAdapter adapter;

    GroupIdComparator(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(PermissionGroup a, PermissionGroup b) {
        // The sign of the difference gives the order: ids 2 and 5 give -3, so 2 comes first.
        return a.getGroupId() - b.getGroupId();
    }
}
