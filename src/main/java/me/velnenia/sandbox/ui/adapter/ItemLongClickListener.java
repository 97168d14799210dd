/*
 * Outside edit mode, reports a long press on one app cell to the adapter's listener, which may
 * start selection.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;

import me.velnenia.sandbox.model.AppInfo;

class ItemLongClickListener implements View.OnLongClickListener {
    final AppListAdapter3 adapter;
    final AppInfo item;

    ItemLongClickListener(AppListAdapter3 adapter, AppInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        // In edit mode the press is consumed with no callback, so the listener is not told and no
        // click follows.
        if (adapter.editMode) {
            return true;
        }

        // outside edit mode the long press is reported but not consumed
        adapter.listener.onItemLongPress(item);
        return false;
    }
}
