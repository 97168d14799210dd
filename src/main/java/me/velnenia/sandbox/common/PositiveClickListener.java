/*
 * Positive button handler: dismisses the owning dialog, then forwards the click to its
 * positiveListener field when that is non-null.
 */
package me.velnenia.sandbox.common;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final MessageDialog dialog;


    PositiveClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(v);
        }
    }
}
