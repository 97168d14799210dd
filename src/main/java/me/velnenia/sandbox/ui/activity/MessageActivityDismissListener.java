/*
 * Finishes MessageActivity whenever its dialog is dismissed, whatever caused the dismissal.
 */
package me.velnenia.sandbox.ui.activity;

import android.content.DialogInterface;

class MessageActivityDismissListener implements DialogInterface.OnDismissListener {

    final MessageActivity owner;

    MessageActivityDismissListener(MessageActivity instance) {
        owner = instance;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.finish();

    }
}
