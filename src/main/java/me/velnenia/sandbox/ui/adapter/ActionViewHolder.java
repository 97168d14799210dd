/*
 * Caches the child views of one inflated action row so ActionAdapter can rebind recycled rows
 * without looking the views up again.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ActionViewHolder {
    final ActionAdapter owner;

    View root;

    ImageView icon;
    TextView title;

    TextView subtitle;
    ImageView arrow;
    ImageView alertDot;

    TextView badge;

    ActionViewHolder(ActionAdapter adapter) {
        owner = adapter;
    }
}
