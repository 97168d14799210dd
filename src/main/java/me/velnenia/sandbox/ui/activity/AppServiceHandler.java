/*
 * Refreshes AppServiceActivity's service list when message 10 arrives on this handler's looper;
 * any other message does nothing.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;

class AppServiceHandler extends Handler {

    final AppServiceActivity owner;

    AppServiceHandler(AppServiceActivity act) {
        owner = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                owner.updateServiceList();
                break;
        }
    }
}
