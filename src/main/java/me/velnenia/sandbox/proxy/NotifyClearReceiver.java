/*
 * Runtime receiver registered by NotifyRegistrar for "action_notification_clear". Each such
 * broadcast makes the NotificationHelper singleton clear its recent notification ids; the intent's
 * contents are ignored.
 */
package me.velnenia.sandbox.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.velnenia.sandbox.backend.NotificationHelper;

class NotifyClearReceiver extends BroadcastReceiver {

    final NotifyRegistrar owner;

    NotifyClearReceiver(NotifyRegistrar registrar) {
        super();
        this.owner = registrar;
    }

    public void onReceive(Context context, Intent intent) {
        NotificationHelper.getInstance().clearRecentIds();
    }
}
