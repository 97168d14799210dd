/*
 * Shows a full-screen image and reads the target package name and uid from the intent. With no
 * package name it finishes at once. Otherwise it posts message 0 to EnterAppHandler after 1000 ms.
 */
package me.velnenia.sandbox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import me.velnenia.sandbox.R;

public class EnterAppActivity extends BaseActivity {

	int uid;
	String packageName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView img = new ImageView(this);

		img.setImageResource(R.drawable.start_lock_bg);
		setContentView(img);
		Intent intent = getIntent();
		packageName = intent.getStringExtra("PACKAGE_NAME");
		// uid is -1 when the intent carries no APP_UID extra.
		uid = intent.getIntExtra("APP_UID", -1);
		// Without a package there is nothing to enter.
		if (TextUtils.isEmpty(packageName)) {
			this.finish();
			return;
		}
		Handler handler = new EnterAppHandler(this);
		handler.sendEmptyMessageDelayed(0, 1000);

	}
}
