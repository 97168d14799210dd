/*
 * Dialog button listener that finishes MessageActivity, whichever button index is passed.
 */
package me.velnenia.sandbox.ui.activity;

import android.content.DialogInterface;

class MessageActivityCloseListener implements DialogInterface.OnClickListener {

    final MessageActivity owner;

    MessageActivityCloseListener(MessageActivity instance) {
        owner = instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        owner.finish();

    }
}
