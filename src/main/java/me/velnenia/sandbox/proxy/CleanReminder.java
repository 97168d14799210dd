/*
 * Decides, on a background task, whether to post a long-delete reminder notification or to reset
 * the auto-check time. runChecks starts a ReminderTask only if the everyday-tips preference was on
 * when this instance was built. The task asks isWeeklyCheckDue first and calls notifyLongDelete on
 * true; otherwise it asks isHtcNotifyDue and calls resetAutoCheck. Both checks share the stored
 * scan-start time and set it on first use. getInstance creates the single instance lazily.
 */
package me.velnenia.sandbox.proxy;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Calendar;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.proxy.util.PreferenceUtils;

class CleanReminder {

    private static CleanReminder instance;

    private ReminderHolder holder;

    private long lastAutoCheckTime;
    /**
     * Set to construction time; isHtcNotifyDue waits at least one minute after it.
     */
    private long startTime;
    /**
     * Read once in the constructor, so a later change to the preference has no effect on this
     * instance.
     */
    private boolean enabled;

    public CleanReminder() {
        lastAutoCheckTime = 0;
        startTime = 0;
        enabled = false;
        holder = new ReminderHolder(this);
        startTime = System.currentTimeMillis();
        enabled = PreferenceUtils.isEverydayTips();
    }

    public static CleanReminder getInstance(){
        if (instance == null){
            instance = new CleanReminder();
        }
        return instance;
    }

    /**
     * Builds and posts one notification with the given id; big-text style is applied only on Jelly
     * Bean and later.
     */
    private static void showNotification(Context context, String appName, String title, PendingIntent contentIntent, int notifyId, String deleteAction) {
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotificationCompat.BigTextStyle bts = new NotificationCompat.BigTextStyle();
            bts.bigText(title);
            nb.setStyle(bts);
        }

        nb.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), me.velnenia.sandbox.R.drawable.ic_notice))
                .setTicker(appName).setContentTitle(appName).setContentText(title)
                .setSmallIcon(me.velnenia.sandbox.R.drawable.ic_notice).setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        Notification n = nb.build();
        // Dismissing the notification broadcasts deleteAction, which UpdateHelperReceiver handles
        // for the long-delete action.
        n.deleteIntent = PendingIntent.getBroadcast(context, 0, new Intent(deleteAction), 0);
        nm.notify(notifyId, n);
    }

    /**
     * Sets the long-notify flag before posting, so isWeeklyCheckDue returns false from then on and
     * this notification appears once until the flag is cleared.
     */
    final String notifyLongDelete(){
        PreferenceUtils.setLongNotify(true);
        Context context = MyApp.getContext();
        String appName = context.getString(me.velnenia.sandbox.R.string.clean_long_notify_name);
        String title = context.getString(me.velnenia.sandbox.R.string.clean_long_notify_title);
        Intent intent = new Intent(context, ResActivity.class);
        // ResActivity copies this extra into the intent it passes on to SplashActivity.
        intent.putExtra("result", "long");
        // Current milliseconds truncated to int serve as both the notification id and the
        // PendingIntent request code.
        int notifyId = (int) System.currentTimeMillis();
        PendingIntent pi = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        showNotification(context, appName, title, pi, notifyId, "com.ralralia.clean.LONG_DELETE");
        return "OK";
    }

    /**
     * True only while the long notification is unshown and more than seven days have passed since
     * the stored scan start. The first call just records now and returns false. Example: a start
     * on day 0 and a call on day 8 gives 8 > 7, so true.
     */
    final boolean isWeeklyCheckDue(){
        boolean res = false;
        if(!PreferenceUtils.isLongNotify()) {
            long now = System.currentTimeMillis();
            long scanStarted = PreferenceUtils.getScanStarted();
            if(scanStarted == 0L) {
                PreferenceUtils.setScanStarted(now);
            } else if(now - scanStarted > AlarmManager.INTERVAL_DAY * 7L) {
                res =  true;
            }
        }

        return res;
    }

    /**
     * Returns the marker "AUTOOK", which ReminderTask.onPostExecute compares against.
     */
    final String resetAutoCheck(){
        Log.e("devtag-autl", "check");
        lastAutoCheckTime = 0L;
        return "AUTOOK";
    }

    /**
     * True only if all of these hold: HTC notify flag on, not notified today, at least 60 s since
     * construction, auto-notify off, daytime hour, and more than one hour since the stored scan
     * start. As in the weekly check, a zero scan start is set to now and the result is false.
     */
    final boolean isHtcNotifyDue(){
        boolean res = false;
        if(PreferenceUtils.isHtcNotify()) {
            Log.e("devtag-htcnotify", true + "");
            if(!PreferenceUtils.isNotifiedToday()) {
                long now = System.currentTimeMillis();
                if(now - startTime >= 60 * 1000) {
                    if(!PreferenceUtils.isAutoNotify()) {
                        Calendar cal = Calendar.getInstance();
                        // Local hour from 0 to 23; with the next check, only 9:00 through 20:59
                        // pass.
                        int hour = cal.get(Calendar.HOUR_OF_DAY);
                        // daytime hours only
                        if(hour > 8 && hour < 21) {
                            long scanStarted = PreferenceUtils.getScanStarted();
                            if(scanStarted == 0L) {
                                PreferenceUtils.setScanStarted(now);
                            } else {
                                // Example: a scan start 30 minutes ago gives false; one 61 minutes
                                // ago gives true.
                                if(now - scanStarted <= AlarmManager.INTERVAL_HOUR) {
                                    res = false;
                                } else {
                                    res = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return res;
    }

    /**
     * Does nothing if tips were off at construction; the checks run off the main thread in
     * ReminderTask.
     */
    public void runChecks(){
        if (enabled){
            (new ReminderTask(this)).execute(new Void[0]);
        }
    }

}
