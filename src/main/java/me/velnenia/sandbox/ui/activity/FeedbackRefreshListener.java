/*
 * Pull-to-refresh on the feedback screen starts a sync of the conversation; the spinner is stopped
 * in FeedbackSyncListener.onReceiveDevReply.
 */
package me.velnenia.sandbox.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class FeedbackRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FeedbackActivity owner;

    FeedbackRefreshListener(FeedbackActivity instance) {
        owner = instance;
    }

    @Override
    public void onRefresh() {
        owner.syncConversation();
    }
}
