/*
 * Any click on the attached view calls the scan screen's hideHelp; which view was clicked does not
 * matter.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

class ScanInfoShowSearchListener implements View.OnClickListener {
    final AppScanInfoActivity activity;

    ScanInfoShowSearchListener(AppScanInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hideHelp();
    }
}
