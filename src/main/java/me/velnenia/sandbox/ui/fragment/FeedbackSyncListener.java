/*
 * Receives the result of a feedback conversation sync that SideFragment.syncFeedback starts. It
 * adds the newly received developer replies to the stored unread count and publishes the total
 * through setUnreadCount. It then clears syncing, so the next sync may start.
 */
package me.velnenia.sandbox.ui.fragment;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackSyncListener implements SyncListener {

    final SideFragment fragment;

    FeedbackSyncListener(SideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveDevReply(List<Reply> devReplies) {
        // For example, a stored 2 plus 3 new replies gives 5, while a null list keeps 2.
        int replyCount = fragment.feedbackCounter.getReplySize();
        if (devReplies != null) {
            replyCount += devReplies.size();
        }
        fragment.setUnreadCount(replyCount);
        fragment.syncing = false;
    }

    @Override
    public void onSendUserReply(List<Reply> userReplies) {

    }

}
