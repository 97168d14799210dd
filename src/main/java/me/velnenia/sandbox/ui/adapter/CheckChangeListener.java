package me.velnenia.sandbox.ui.adapter;

import com.gc.materialdesign.views.CheckBox;

import me.velnenia.sandbox.model.AppInfo;

/**
 * Stores a row's new check state on its app and tells the adapter's callback.
 */
class CheckChangeListener implements CheckBox.OnCheckListener {
    final AppListAdapter adapter;
    final AppInfo item;

    CheckChangeListener(AppListAdapter adapter, AppInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheck(boolean checked) {
        item.setCheck(checked);
        adapter.listener.onItemCheckChanged(item, checked);
    }
}
