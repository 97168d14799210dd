/*
 * FragmentActivity counterpart of BaseActivity with the same lifecycle bookkeeping. Each instance
 * joins the application's activity list and a local "finish" broadcast receiver on create, and
 * leaves both on destroy. It also logs lifecycle timestamps and reports pause and resume to
 * MobclickAgent. clear() ends the activity through the framework finish directly.
 */
package me.velnenia.sandbox.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.common.Logger;

public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
    protected static final String LOG_TAG = "app lock";

    /**
     * Held as a field so registerReceiver and unregisterReceiver receive the same object.
     */
    private BroadcastReceiver finishReceiver = new BaseFragmentActivityFinishReceiver(this);

    /**
     * Because it is final and calls super.finish(), this bypasses the logging finish() below and
     * any subclass override of finish().
     */
    public final void clear() {
        super.finish();
    }

    @Override
    public void finish() {
        Logger.log("demo3", "finish:" + this.getClass());

        super.finish();
    }


    @Override
    public void onClick(View v) {

    }

    public void onClickEvent(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        MyApp.getInstance().addActivity(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish");
        // Paired with unregisterReceiver in onDestroy. Any local (in-app) "finish" broadcast closes
        // every live instance; other apps can't send it.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);

        Log.e("tooken-activity", getClass().getName() + "---oncreate:" + System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        MyApp.getInstance().removeActivity(this);
        Log.e("tooken-activity", getClass().getName() + "---ondestroy:" + System.currentTimeMillis());
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Analytics pause is reported before the framework pause, and resume after super.onResume,
        // matching BaseActivity.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("tooken-activity", getClass().getName() + "---onstart:" + System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        Log.e("tooken-activity", getClass().getName() + "---onStop:" + System.currentTimeMillis());
        super.onStop();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

}
