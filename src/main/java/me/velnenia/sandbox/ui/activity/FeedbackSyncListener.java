/*
 * Receives sync results for the feedback conversation; sent-reply callbacks are ignored, and
 * received replies stop the spinner, redraw the list and scroll to the end.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Message;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackSyncListener implements SyncListener {

    final FeedbackActivity owner;

    FeedbackSyncListener(FeedbackActivity instance) {
        owner = instance;
    }


    @Override
    public void onSendUserReply(List<Reply> list) {

    }

    @Override
    public void onReceiveDevReply(List<Reply> replies) {

        // The spinner stops even when no new replies arrived.
        owner.refreshLayout.setRefreshing(false);
        if (replies == null || replies.size() < 1) {
            return;
        }
        owner.handler.sendMessage(new Message());

        // Because row 0 is the header, the last reply sits at position size(): with 5 replies, the
        // rows run 0..5 and 5 is the last one.
        owner.list.setSelection(owner.conversation.getReplyList().size());

    }

}
