/*
 * Returning true marks every group click as handled, so on the permission screen the
 * ExpandableListView never expands or collapses a group when it is tapped.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final AppPermissionActivity2 activity;

    ExpandableGroupClickBlocker(AppPermissionActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
