/*
 * Click listener for a day header row. It asks the HistoryAdapter to toggle the node at the
 * position the row was bound to.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final HistoryAdapter outer;
    final int position;

    HeaderClickListener(HistoryAdapter adapter, int position) {
        this.outer = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.outer.toggleNode(this.position);
    }
}
