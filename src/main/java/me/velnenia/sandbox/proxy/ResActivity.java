/*
 * Pass-through activity opened from the reminder notification. It forwards all incoming extras
 * plus isManual=true to SplashActivity, then finishes at once so it does not stay in the back
 * stack.
 */
package me.velnenia.sandbox.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import me.velnenia.sandbox.ui.activity.SplashActivity;

public class ResActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("isManual", true);
        startActivity(intent);
        finish();
    }
}
