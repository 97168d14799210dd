/*
 * A click on the attached view calls the scan screen's showHelpOpen; the view argument is ignored.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

class ScanInfoHideSearchListener implements View.OnClickListener {
    final AppScanInfoActivity activity;

    ScanInfoHideSearchListener(AppScanInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showHelpOpen();
    }
}
