/*
 * Stand-in for the feedback service's client (com.umeng.fb). The service is a server this machine
 * can't reach, so the conversation stays on the device: a sync hands the listener, on the main
 * thread, the user replies not sent before and the developer replies not seen before (none unless
 * one was added to the list).
 */
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final List<Reply> replies = new ArrayList<Reply>();

    public List<Reply> getReplyList() {
        return replies;
    }

    public void addUserReply(String content) {
        replies.add(new Reply(Reply.TYPE_USER_REPLY, content));
    }

    public void sync(final SyncListener listener) {
        final List<Reply> sent = new ArrayList<Reply>();
        final List<Reply> received = new ArrayList<Reply>();
        for (Reply reply : replies) {
            if (!reply.synced) {
                reply.synced = true;
                (Reply.TYPE_DEV_REPLY.equals(reply.type) ? received : sent).add(reply);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSendUserReply(sent);
                listener.onReceiveDevReply(received);
            }
        });
    }
}
