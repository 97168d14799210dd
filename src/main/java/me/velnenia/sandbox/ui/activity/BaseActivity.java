/*
 * Base activity that ties each instance to app-wide bookkeeping. On create it adds itself to the
 * application object's activity list and registers a local "finish" broadcast receiver, and on
 * destroy it undoes both, so all live subclass instances can be closed together. Lifecycle
 * callbacks log timestamps and report pause and resume to MobclickAgent. applyStatusBarMargin is a
 * static helper that pushes a content view below the status bar on API 19 and later.
 */
package me.velnenia.sandbox.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.common.Logger;

public class BaseActivity extends Activity implements View.OnClickListener {
    /**
     * The receiver is created once per activity and held in a field because register and
     * unregister must be given the same object.
     */
    private BroadcastReceiver finishReceiver = new BaseActivityFinishReceiver(this);

    // Reads the status bar height through the internal dimen resource via reflection.
    private static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int resId = 0, height = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            resId = Integer.parseInt(field.get(obj).toString());
            height = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If any reflective step fails (class or field absent, value not parseable), the stack
        // trace is printed and 0 is returned, so callers add no margin.
        return height;
    }

    /**
     * Only RelativeLayout, LinearLayout and DrawerLayout params are adjusted. A null view, null
     * params, another params type or an API below 19 leaves the view untouched. The margin is
     * incremented rather than set, so calling twice adds the height twice: with a 48 px bar,
     * topMargin 0 becomes 48 and then 96.
     */
    protected static void applyStatusBarMargin(Context context, View mainContent) {
        if (Build.VERSION.SDK_INT >= 19 && mainContent != null && mainContent.getLayoutParams() != null) {
            if (mainContent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainContent.getLayoutParams();
                layoutParams.topMargin += getStatusBarHeight(context);
                // Changing a field of the existing params object does not schedule a new layout
                // pass by itself, so one is requested here.
                mainContent.requestLayout();

            } else if (mainContent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainContent.getLayoutParams();
                layoutParams.topMargin += getStatusBarHeight(context);
                mainContent.requestLayout();

            } else if (mainContent.getLayoutParams() instanceof android.support.v4.widget.DrawerLayout.LayoutParams) {
                android.support.v4.widget.DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) mainContent.getLayoutParams();
                layoutParams.topMargin += getStatusBarHeight(context);
                mainContent.requestLayout();
            }
        }
    }

    @Override
    public void finish() {
        Logger.log("demo3", "finish:" + this.getClass());

        super.finish();
    }


    /**
     * Empty hooks for subclasses; DesktopAppActivity overrides onClickEvent to route clicks by
     * view id.
     */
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
        // Every live instance receives a local (in-app) broadcast with the plain action "finish";
        // other apps can't send it. The receiver must be unregistered in onDestroy or the activity
        // leaks.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);

        Log.e("tooken-activity", getClass().getName() + "---oncreate:" + System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        // Teardown removes the activity from the app list and unregisters the receiver before
        // super.onDestroy, which mirrors the setup in onCreate.
        MyApp.getInstance().removeActivity(this);
        Log.e("tooken-activity", getClass().getName() + "---ondestroy:" + System.currentTimeMillis());
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The analytics pause is reported before the framework pause, and onResume reports after
        // super.onResume, so each analytics session wraps the activity's resumed state.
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
