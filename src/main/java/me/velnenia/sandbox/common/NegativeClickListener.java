/*
 * Negative button handler: dismisses the owning dialog, then forwards the click to the listener
 * given to setNegativeButton, if one was set.
 */
package me.velnenia.sandbox.common;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final MessageDialog dialog;


    NegativeClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick(v);
        }
    }
}
