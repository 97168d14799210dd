/*
 * Relays a select-all checkbox toggle to the add-app screen: it checks or unchecks every adapter
 * entry, then runs the data-changed and check-complete callbacks in that order.
 */
package me.velnenia.sandbox.ui.activity;

import com.gc.materialdesign.views.CheckBox;

class AddAppCheckListener implements CheckBox.OnCheckListener {
    final AddAppActivity activity;

    AddAppCheckListener(AddAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(boolean checked) {
        // If no adapter has been set yet, the toggle is ignored and neither callback runs.
        if (this.activity.adapter == null) {
            return;
        }
        this.activity.adapter.setAllChecked(checked);
        this.activity.onDataChanged();
        this.activity.onCheckComplete();
    }
}
