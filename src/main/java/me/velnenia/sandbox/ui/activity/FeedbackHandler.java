/*
 * Any message, whatever its what value, makes the adapter redraw the conversation list on this
 * handler's thread.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;

class FeedbackHandler extends Handler {

    final FeedbackActivity owner;

    FeedbackHandler(FeedbackActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        owner.adapter.notifyDataSetChanged();

    }

}
