package me.velnenia.sandbox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;

/**
 * Row views cached by AppListAdapter and kept as the row's tag.
 */
class AppItemHolder {
    final AppListAdapter adapter;
    View root;
    ImageView icon;
    ImageView badge;
    TextView title;
    TextView subtitle;
    CheckBox checkBox;
    LinearLayout container;

    AppItemHolder(AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
