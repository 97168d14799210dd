/*
 * Abstract main-screen base built on BaseFragmentActivity. onCreate runs a fixed sequence: the
 * subclass sets the content view, views are injected, then initView, initData and initAnim run. It
 * then starts an update check, schedules a cleanup task and starts BackService unless a preference
 * records that it was already started. Status events from the bus go through doStatusChange, which
 * records root state in the application object and preferences, chooses a mode for setStart and
 * posts a status title. The back key goes to exit(), which either closes the drawer or requires a
 * second press before finishing.
 */
package me.velnenia.sandbox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import me.velnenia.sandbox.ActivityTracker;
import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.backend.BackService;
import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.backend.StatusEvent;
import me.velnenia.sandbox.common.Logger;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.events.StatusTextEvent;
import me.velnenia.sandbox.proxy.UpdateHelper;

public abstract class BaseMainActivity extends BaseFragmentActivity {

    /**
     * Static, so the "back pressed once" state is shared by all instances of every subclass.
     */
    protected static boolean isExit = false;
    /**
     * Mode values handed to setStart by doStatusChange.
     */
    public static final int MODE_NO_ROOT = 1;
    public static final int MODE_GET_ROOT = 2;
    public static final int MODE_RUN_ROOT = 3;
    public static final int MODE_DISABLE = 4;

    public static final int REQUEST_CODE_12 = 12;
    public static final int HANDLER_EXIT = 3;
    Handler mHandler = new BaseMainHandler(this);
    /**
     * When false, exit() treats the drawer as open and closes it instead of leaving.
     */
    protected boolean flag_close = true;
    protected boolean phonerooted = false;
    protected Activity mContext;


    abstract void initData();

    protected void setStart(int start) {
    }

    protected void initView() {
    }

    abstract void initAnim();

    protected abstract void initSetContentView();

    /**
     * 初始化界面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.inject so that injected ids resolve.
        // initView, initData and initAnim run afterwards and can use the injected fields.
        initSetContentView();
        ButterKnife.inject(this);
        mContext = this;
        initView();
        initData();
        initAnim();
        // updateProxy is created here and detached in onDestroy.
        updateProxy = new UpdateHelper(this);
        updateProxy.checkUpdate(true);
        initCtrl();

        // Skipped when the flag is set; DesktopAppActivity sets it after its own startService call
        // succeeds.
        if (!Prefs.isServiceStartFlag()) {
            startBackService();
        }
    }

    private UpdateHelper updateProxy;

    private void initCtrl() {

        // The cleanup task runs on mHandler 200 ms after onCreate.
        mHandler.postDelayed(new BaseMainCleanupTask(this), 200);

    }

    private void startBackService() {

        // Any Exception or Error from startService is swallowed, so a failed start does not stop
        // onCreate.
        try {
            startService(new Intent(this, BackService.class));
        } catch (Exception | Error e) {
        }
    }

    @Override
    protected void onDestroy() {
        if (updateProxy != null) {
            updateProxy.detach();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always routed to exit() and reported as not handled, so the default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        ActivityTracker.getInstance().onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        ActivityTracker.getInstance().onActivityResumed(this);
        BackendService.getInstance().refresh();

    }

    @Subscribe
    public abstract void onStatusChange(StatusEvent event);

    /**
     * Value 4 clears the root-detected flag and every other value sets it. Then: 1 disables root
     * in Prefs and selects MODE_GET_ROOT; 3 enables it and selects MODE_RUN_ROOT; 2 and 5 set
     * phonerooted and select MODE_NO_ROOT; 4 clears phonerooted and selects MODE_NO_ROOT; any
     * other value changes no mode. Example: value 3 sets root-detected true, enables root, calls
     * setStart(3) and builds the title with running = true.
     */
    protected void doStatusChange(StatusEvent event) {
        MyApp.getInstance().setRootStatus(event.getValue());
        if (event.getValue() == 4) {
            Logger.log("demo4", "EventRootStatus.STATUS_NONE");
            MyApp.getInstance().setRootDetected(false);
        } else {
            MyApp.getInstance().setRootDetected(true);
        }
        if (event.getValue() == 1) {

            Logger.log("demo4", "EventRootStatus.STATUS_STARTING");
            Prefs.setRootEnable(false);

            setStart(MODE_GET_ROOT);

        } else if (event.getValue() == 3) {

            Logger.log("demo4", "EventRootStatus.STATUS_SUCCESS");
            Prefs.setRootEnable(true);
            setStart(MODE_RUN_ROOT);

        } else if (event.getValue() == 2) {

            Logger.log("demo4", "EventRootStatus.STATUS_FAILURE");
            phonerooted = true;
            Prefs.setRootEnable(false);
            setStart(MODE_NO_ROOT);
        } else if (event.getValue() == 4) {

            Logger.log("demo4", "EventRootStatus.STATUS_NONE");
            phonerooted = false;
            Prefs.setRootEnable(false);
            setStart(MODE_NO_ROOT);
        } else if (event.getValue() == 5) {

            Logger.log("demo4", "EventRootStatus.STATUS_DISABLED");
            phonerooted = true;
            Prefs.setRootEnable(false);
            setStart(MODE_NO_ROOT);
        }

        // The title is computed after the state updates above, so readStatusTitle sees the
        // root-detected flag just set.
        String message = readStatusTitle(event.getValue() == 3);
        StatusTextEvent statusTextEvent = new StatusTextEvent(message);
        MyApp.bus.post(statusTextEvent);
    }

    /**
     * If root is not detected, the result is activate_new_pattern. If it is detected and
     * BackendService reports rooted, the result is lock_new_app when running and grant_temporarily
     * otherwise. If it is detected but not rooted, the result is frame_root_permission.
     */
    public String readStatusTitle(boolean running) {
        if (!MyApp.getInstance().isRootDetected()) {
            return getString(R.string.activate_new_pattern);
        } else {
            if (BackendService.getInstance().isRooted()) {
                if (running)
                    return getString(R.string.lock_new_app);
                else
                    return getString(R.string.grant_temporarily);
            } else {
                return getString(R.string.frame_root_permission);
            }
        }
    }

    /**
     * With flag_close false, mDrawerLayout must already be set by the subclass. The first press
     * sets isExit, shows a toast and queues HANDLER_EXIT on mHandler after 3000 ms. A press while
     * isExit is still true finishes the activity.
     */
    protected void exit() {

        if (!flag_close) {
            this.mDrawerLayout.closeDrawers();
        } else {
            if (!isExit) {
                isExit = true;
                Toast.makeText(getApplicationContext(), getString(R.string.home_backmsg), Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessageDelayed(HANDLER_EXIT, 3000);
            } else {
                finish();
            }
        }
    }


    protected DrawerLayout mDrawerLayout;

}
