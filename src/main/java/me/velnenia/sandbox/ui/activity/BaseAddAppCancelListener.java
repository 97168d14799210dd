/*
 * Handles the cancel button of the add-app confirmation dialog: it only dismisses the dialog,
 * unlike BaseAddAppConfirmListener, which reads the checkbox and starts the operation.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

import me.velnenia.sandbox.common.MessageDialog;

class BaseAddAppCancelListener implements View.OnClickListener {

    final BaseAddAppActivity activity;
    final MessageDialog dialog;

    BaseAddAppCancelListener(BaseAddAppActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
