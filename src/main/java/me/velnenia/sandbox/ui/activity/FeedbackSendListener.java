/*
 * Sends the typed feedback: the input field is always cleared, and non-empty text is added as a
 * user reply, redrawn and then synced.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class FeedbackSendListener implements View.OnClickListener {

    final FeedbackActivity owner;

    FeedbackSendListener(FeedbackActivity instance) {
        owner = instance;
    }

    @Override
    public void onClick(View v) {
        String content = owner.inputText.getText().toString();
        owner.inputText.getEditableText().clear();
        // TextUtils.isEmpty treats only a zero-length string as empty, so text made only of spaces
        // is still sent.
        if (!TextUtils.isEmpty(content)) {
            owner.conversation.addUserReply(content);
            // The redraw is posted before syncing, so the new reply shows in the list at once.
            owner.handler.sendMessage(new Message());
            owner.syncConversation();
        }
    }
}
