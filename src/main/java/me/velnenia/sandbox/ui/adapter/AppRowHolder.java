/*
 * Caches the views of one app cell, so a recycled row can be refilled without looking its views up
 * again.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AppRowHolder {
    final AppListAdapter3 adapter;

    AppRowHolder(AppListAdapter3 adapter) {
        this.adapter = adapter;
    }

    View rowView;
    ImageView iconView;
    TextView labelView;
    ImageView actionIcon;
}
