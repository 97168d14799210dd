package me.velnenia.sandbox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the event bus, the live activities, the root status that the main screen
 * maps to a mode, and the id of the running update download.
 */
public class MyApp extends Application {

    public static Bus bus = new Bus(ThreadEnforcer.ANY);

    private static MyApp instance;

    private final List<Activity> activities = new ArrayList<Activity>();
    private int rootStatus;
    private boolean rootDetected;
    private int mode = 1;
    private long downloadId = -1;

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity in the foreground, else the newest live one, else null.
     */
    public Activity getCurrentActivity() {
        Activity foreground = ActivityTracker.getInstance().getForegroundActivity();
        if (foreground != null) {
            return foreground;
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void setRootStatus(int status) {
        rootStatus = status;
    }

    public void setRootDetected(boolean detected) {
        rootDetected = detected;
    }

    public boolean isRootDetected() {
        return rootDetected;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The start mode the main screen set last (BaseMainActivity's MODE_*): 1 no root, 2 getting
     * root, 3 the engine runs as root.
     */
    public int getMode() {
        return mode;
    }

    /**
     * Whether the sandbox switch is the user's to set: root is not known to be missing (status 4).
     * PermissionDialogManager stores the switch's choice then; without root a tap only asks again.
     */
    public boolean isProtectionOn() {
        return rootDetected;
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void setDownloadId(long id) {
        downloadId = id;
    }
}
