/*
 * Handles a system locale change by rebuilding the cached app list and, when an activity is
 * showing, starting the splash screen from it.
 */
package me.velnenia.sandbox.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.service.AppManager;
import me.velnenia.sandbox.ui.activity.SplashActivity;

public class LanguageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.compareTo(Intent.ACTION_LOCALE_CHANGED) == 0) {
            // Reloading makes AppManager read every app label again, so app names follow the new
            // locale.
            AppManager.getInstance().reload();
            Activity currentActivity = MyApp.getInstance().getCurrentActivity();
            if (currentActivity != null) {
                Intent i = new Intent(context, SplashActivity.class);
                i.putExtra("isManual", true);
                currentActivity.startActivity(i);
            }
        }
    }
}
