package me.velnenia.sandbox.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import me.velnenia.sandbox.common.Prefs;

/**
 * The launcher screen. The first run goes to the guide, later runs to the main screen. A start by
 * hand ("isManual": from a notification, the desktop folder or a locale change) opens the main
 * screen at once, without the start-up delay; the other extras are handed on.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, Prefs.isFirst() ? StepActivity2.class : SafeMainActivity2.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("delay", !getIntent().getBooleanExtra("isManual", false));
        startActivity(intent);
        finish();
    }
}
