/*
 * For any broadcast it receives, asks UpdateHelper whether a newer version exists and, if so,
 * posts a notification that opens the splash screen when tapped. Any exception from the check or
 * from posting is printed and dropped.
 */
package me.velnenia.sandbox.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.proxy.UpdateHelper;
import me.velnenia.sandbox.ui.activity.SplashActivity;

public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Handler binds to the looper of the thread running onReceive; UpdateHelper gets it
        // along with the context.
        Handler handler = new Handler();
        UpdateHelper helper = new UpdateHelper(context, handler);
        try {
            if (helper.hasNewerVersion()) {
                Resources res = context.getResources();
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                CharSequence tickerText = res.getString(R.string.dialog_update_new_version);
                long when = System.currentTimeMillis();
                Notification notification =
                        new Notification(R.drawable.admin_bubbles_alert_icon, tickerText, when);
                CharSequence contentTitle = res.getString(R.string.activity_name);
                Intent notificationIntent = new Intent(context, SplashActivity.class);
                notificationIntent.putExtra("isManual", true);

                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
                notification.setLatestEventInfo(context, contentTitle, tickerText, contentIntent);
                // Auto-cancel removes the notification once the user taps it.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                // With the fixed id 1, a later alert replaces an earlier one instead of stacking.
                notificationManager.notify(1, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
