/*
 * Holds the views of a history row, which has a header, a group and an item section.
 * HistoryAdapter shows one section per node depth and binds only that section's views.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    final HistoryAdapter outer;
    View headerRow;
    View groupRow;
    View itemRow;
    ImageView iconView;
    ImageView expandIcon;
    ImageView checkIcon;
    TextView timeView;
    TextView titleView;
    TextView badgeView;
    TextView countView;
    TextView dateView;
    TextView sizeView;

    GroupViewHolder(HistoryAdapter adapter) {
        this.outer = adapter;
    }
}
