/*
 * Starts an app-store activity with an ACTION_MAIN intent in CATEGORY_APP_MARKET. When no activity
 * on the device handles it, a short toast replaces the crash that startActivity would otherwise
 * cause.
 */
package me.velnenia.sandbox.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import me.velnenia.sandbox.R;

/**
 * The drawer's "game" item: opens the device's store on its games.
 */
public class LaunchHelper {

    private final Activity activity;

    public LaunchHelper(Activity activity) {
        this.activity = activity;
    }

    public void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_market, Toast.LENGTH_SHORT).show();
        }
    }
}
