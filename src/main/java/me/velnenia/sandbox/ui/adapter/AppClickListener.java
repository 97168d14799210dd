/*
 * Per-row click listener that passes a tap to the adapter's click handler, along with the app the
 * row held when it was last bound.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;

import me.velnenia.sandbox.model.AppInfo;

class AppClickListener implements View.OnClickListener {
    final AppListAdapter2 outer;
    final AppInfo app;

    AppClickListener(AppListAdapter2 adapter, AppInfo app) {
        this.outer = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        this.outer.clickHandler.onAppClicked(this.app);
    }
}
