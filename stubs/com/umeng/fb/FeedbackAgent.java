/*
 * Stand-in for the feedback service's client (com.umeng.fb). The service is a server this machine
 * can't reach: the conversation is kept on the device for the life of the process.
 */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {

    private static final Conversation DEFAULT = new Conversation();

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return DEFAULT;
    }
}
