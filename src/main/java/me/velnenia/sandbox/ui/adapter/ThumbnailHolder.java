/*
 * Holds a history list row's views and is stored as the row's tag, so HistoryListAdapter can
 * rebind a recycled row without lookups.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ThumbnailHolder {
    final HistoryListAdapter owner;
    View root;
    ImageView thumbnail;
    TextView title;
    TextView subtitle;
    TextView date;

    ThumbnailHolder(HistoryListAdapter owner) {
        this.owner = owner;
    }
}
