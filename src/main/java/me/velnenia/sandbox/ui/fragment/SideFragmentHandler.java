/*
 * Main-thread handler for SideFragment. Code 100 carries the unread reply count and updates the
 * drawer label; every message is then passed on to the base handler.
 */
package me.velnenia.sandbox.ui.fragment;

import android.os.Handler;
import android.os.Message;

class SideFragmentHandler extends Handler {
    final SideFragment fragment;

    SideFragmentHandler(SideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // obj is the boxed int from setUnreadCount read back through its text, so 7 gives
                // "7" and then 7; a null obj counts as 0.
                int replyCount = msg.obj == null ? 0 : Integer.parseInt(msg.obj.toString());
                fragment.updateReplyCount(replyCount);
                break;
        }
        super.handleMessage(msg);
    }
}
