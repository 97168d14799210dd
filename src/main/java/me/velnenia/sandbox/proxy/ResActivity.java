package me.velnenia.sandbox.proxy;

import android.app.Activity;

public class ResActivity extends Activity {
}
