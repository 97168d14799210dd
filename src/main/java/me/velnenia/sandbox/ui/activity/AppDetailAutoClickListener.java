/*
 * Once a receiver change is confirmed, shows a loading dialog and starts an AutoClickThread to
 * toggle the receivers; that thread later posts message 11 to the detail screen's handler.
 */
package me.velnenia.sandbox.ui.activity;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.scan.model.ReceiverInfo;
import me.velnenia.sandbox.ui.dialog.PkgActionCallback;
import me.velnenia.sandbox.common.LoadingDialog;

class AppDetailAutoClickListener implements PkgActionCallback {
    final AppDetailActivity activity;

    AppDetailAutoClickListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPkgConfirmed(ReceiverInfo receivers) {
        // The dialog is created on first use and kept on the activity, so later confirmations
        // reuse it.
        if (this.activity.loadingDialog == null) {
            this.activity.loadingDialog = LoadingDialog.createLoadingDialogWithMessage(this.activity.hostActivity, this.activity.getString(R.string.detail_applying));
        }
        this.activity.loadingDialog.show();
        new AutoClickThread(this, receivers).start();
    }
}
