/*
 * Holds the views of a row created with a DetailAdapter: an icon, three text views and two status
 * icons, so the row can be rebound without lookups.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    View root;
    final DetailAdapter outer;
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView detail;
    ImageView moreIcon;
    ImageView checkIcon;

    ItemViewHolder(DetailAdapter adapter) {
        this.outer = adapter;
    }
}
