/*
 * Holds the views of a category row and is kept as the row's tag, so a recycled row can be rebound
 * without lookups.
 */
package me.velnenia.sandbox.ui.adapter;

import android.widget.TextView;

import com.gc.materialdesign.views.LayoutRipple;

class CategoryViewHolder {
    final CategoryAdapter outer;
    LayoutRipple ripple;
    TextView nameView;
    TextView countView;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.outer = adapter;
    }
}
