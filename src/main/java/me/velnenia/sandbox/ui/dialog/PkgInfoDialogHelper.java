/*
 * Opens a cancellable package dialog that closes on an outside tap, and keeps the callback the
 * dialog uses when confirmed.
 */
package me.velnenia.sandbox.ui.dialog;

import android.content.Context;

import me.velnenia.sandbox.common.Logger;
import me.velnenia.sandbox.scan.model.ReceiverInfo;

public class PkgInfoDialogHelper {
    PkgActionCallback callback;
    private PkgInfoDialog dialog;

    public void show(Context context, ReceiverInfo info, PkgActionCallback callback) {
        Logger.log("demo4", "PkgInfo:" + info.isEnabled());

        dialog = new PkgInfoDialog(this, context, info);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Assigned after show, because the dialog reads it only once its button is clicked.
        this.callback = callback;

    }

}
