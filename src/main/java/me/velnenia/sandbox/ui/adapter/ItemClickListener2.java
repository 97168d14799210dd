package me.velnenia.sandbox.ui.adapter;

import android.view.View;

import me.velnenia.sandbox.model.AppInfo;

/**
 * Hands the app bound to a tapped row to the adapter's callback.
 */
class ItemClickListener2 implements View.OnClickListener {
    final AppListAdapter adapter;
    final AppInfo item;

    ItemClickListener2(AppListAdapter adapter, AppInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(item);
    }
}
