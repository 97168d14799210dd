/*
 * Finishes its BaseActivity when a broadcast with the action "finish" arrives; broadcasts with any
 * other action are ignored.
 */
package me.velnenia.sandbox.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.velnenia.sandbox.common.Logger;

class BaseActivityFinishReceiver extends BroadcastReceiver {

    final BaseActivity owner;

    BaseActivityFinishReceiver(BaseActivity instance) {
        owner = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action must match "finish" exactly, including case.
        if (intent.getAction().equals("finish")) {
            Logger.debug("debug", "to finish and close activity");
            owner.finish();
        }
    }
}
