/*
 * Forwards any change of the lock checkbox, checked or not, to the scan screen's click handling as
 * if its lock view had been clicked.
 */
package me.velnenia.sandbox.ui.activity;

import com.gc.materialdesign.views.CheckBox;

class LockCheckListener implements CheckBox.OnCheckListener {
    final AppScanInfoActivity activity;

    LockCheckListener(AppScanInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(boolean checked) {
        this.activity.onClickEvent(this.activity.iv_lock);
    }
}
