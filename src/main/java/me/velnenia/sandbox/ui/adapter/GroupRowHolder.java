/*
 * Caches the views of one group row for reuse: its title, icon and check mark, plus holders for up
 * to four app cells.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;
import android.widget.TextView;

class GroupRowHolder {
    final AppListAdapter3 adapter;

    GroupRowHolder(AppListAdapter3 adapter) {
        this.adapter = adapter;
    }

    View rowView;
    TextView nameView;
    View iconView;
    View checkView;
    AppRowHolder leftHolder;
    AppRowHolder middleHolder;
    AppRowHolder rightHolder;
    AppRowHolder lastHolder;
}
