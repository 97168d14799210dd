/*
 * Holds the title, summary and ripple views of one usage row, stored as the row's tag by
 * UsageAdapter.
 */
package me.velnenia.sandbox.ui.adapter;

import android.widget.TextView;

import com.gc.materialdesign.views.LayoutRipple;

class UsageViewHolder {

    final UsageAdapter owner;

    LayoutRipple ripple;
    TextView title;
    TextView summary;

    UsageViewHolder(UsageAdapter adapter) {
        owner = adapter;
    }
}
