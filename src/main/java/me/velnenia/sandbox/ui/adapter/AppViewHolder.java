/*
 * Caches the app row's views and is stored as the row's tag, so rebinding skips repeated view
 * lookups.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {
    final AppListAdapter2 outer;
    View root;
    ImageView icon;
    TextView nameView;
    TextView detailView;

    AppViewHolder(AppListAdapter2 adapter) {
        this.outer = adapter;
    }
}
