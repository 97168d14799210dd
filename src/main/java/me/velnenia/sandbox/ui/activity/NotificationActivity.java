/*
 * Forwards to SplashActivity with isManual set to false and finishes right away, so it does not
 * stay on the back stack.
 */
package me.velnenia.sandbox.ui.activity;

import android.content.Intent;
import android.os.Bundle;

public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("isManual", false);
        startActivity(intent);
        finish();
    }
}
