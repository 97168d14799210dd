/*
 * Click handler for one action row that forwards the row's type and count to the adapter's
 * ActionListener when the row is tapped.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final ActionAdapter owner;
    final ActionItem item;

    ActionClickListener(ActionAdapter adapter, ActionItem actionItem) {
        this.owner = adapter;
        this.item = actionItem;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onAction(item.type, item.count);
    }
}
