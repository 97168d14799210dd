/*
 * Routes a tap on one app cell to the adapter's listener. The call is chosen by the item's
 * selected flag and the adapter's edit mode.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;

import me.velnenia.sandbox.model.AppInfo;

class ItemClickListener3 implements View.OnClickListener {
    final AppListAdapter3 adapter;
    final AppInfo item;

    ItemClickListener3(AppListAdapter3 adapter, AppInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A selected item acts as a control: in edit mode it ends selection, and otherwise it
        // opens the add screen.
        if (item.selected) {
            if (adapter.editMode) {
                adapter.listener.onCancelSelection();
            } else {
                adapter.listener.onAddClick();
            }
        } else if (adapter.editMode) {
            adapter.listener.onItemDelete(item);
        } else {
            adapter.listener.onItemOpen(item);
        }
    }

}
