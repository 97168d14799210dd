package me.velnenia.sandbox.backend;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;


import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.common.Logger;
import me.velnenia.sandbox.db.AppInfo;
import me.velnenia.sandbox.db.DatabaseAccessor;
import me.velnenia.sandbox.proxy.DbSyncLauncher;
import me.velnenia.sandbox.root.AppRegistry;
import me.velnenia.sandbox.root.PrivKitInstaller;
import me.velnenia.sandbox.root.PrivacyController;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.service.SettingsManager;

/**
 * The app's controller of the privacy engine. It gets root through the device's su, installs and
 * starts the engine's kit, keeps the engine told of the protected apps and spoofed settings, and
 * posts the outcome as a StatusEvent: 1 starting, 2 failure, 3 success, 4 no root, 5 disabled.
 */
public class BackendService {

    private static BackendService instance;

    private final Context context = MyApp.getContext();
    private final PrivacyController controller = new PrivacyController(context);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running;
    private volatile boolean rooted;
    private volatile int status = 5;

    public static synchronized BackendService getInstance() {
        if (instance == null) {
            instance = new BackendService();
        }
        return instance;
    }

    /**
     * Starts the engine when protection is on.
     */
    public void start() {
        if (SettingsManager.getInstance().isGlobalEnabled()) {
            startSandbox();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isRooted() {
        return rooted;
    }

    /**
     * Posts the last status again, so the screens show the engine's state.
     */
    public void refresh() {
        post(status);
    }

    /**
     * Prunes the old permission records.
     */
    public void cleanup() {
        new DbSyncLauncher().start();
    }

    public void startSandbox() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(launchEngine());
            }
        }).start();
    }

    private int launchEngine() {
        rooted = runAsRoot("id");
        if (!rooted) {
            running = false;
            return 4;
        }
        String server = String.format("/data/data/%s/databases/PrivServer", context.getPackageName());
        if (!PrivKitInstaller.installFiles(context, false) || !runAsRoot("sh " + server)) {
            running = false;
            return 2;
        }
        for (AppInfo app : DatabaseAccessor.getInstance().getAllAppInfos()) {
            AppRegistry.getInstance().setAppVid(app.getPackageName(), app.getUid(), vidFor(app.getModeType()));
        }
        running = controller.syncAll();
        return running ? 3 : 2;
    }

    /**
     * Turns protection off: the protected apps are stopped, so they restart unwatched.
     */
    public void stopSandbox() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                controller.forceStopByLevel(0);
                running = false;
                post(5);
            }
        }).start();
    }

    public boolean putSetting(String key, boolean enabled, String value) {
        return controller.updateConfig(key, value, enabled);
    }

    public boolean hideApp(String pkg, int uid, int vid) {
        return controller.updateApp(pkg, uid, vid);
    }

    public boolean saveApp(String pkg, int uid, int flags) {
        return controller.updateApp(pkg, uid, vidFor(flags));
    }

    public boolean removeRecord(String pkg, String appName, int flags) {
        return controller.updateApp(pkg, uidOf(pkg), vidFor(flags));
    }

    public boolean updateApp(String pkg, String name, int state) {
        return controller.updateApp(pkg, uidOf(pkg), vidFor(state));
    }

    public boolean setAppMode(String pkg, int uid, int mode) {
        return controller.updateApp(pkg, uid, vidFor(mode));
    }

    /**
     * Hands the app's uid and vid to the engine and launches it.
     */
    public boolean setPermission(String pkg, int uid, int mode) {
        return controller.launchPackage(pkg, uid, mode);
    }

    public boolean setServiceEnabled(String pkg, String cls, boolean enabled) {
        return setComponentEnabled(pkg, cls, enabled);
    }

    public boolean setComponentEnabled(String pkg, String cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(pkg, cls),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            return true;
        } catch (RuntimeException e) {
            Logger.log("backend", "component " + cls + ": " + e);
            return false;
        }
    }

    /**
     * The vid an app runs under: 2 in list 2, else 1 in list 1, else 0.
     */
    static int vidFor(int flags) {
        if (AppManager2.matchesFlags(flags, 2)) {
            return 2;
        }
        return AppManager2.matchesFlags(flags, 1) ? 1 : 0;
    }

    private int uidOf(String pkg) {
        try {
            return context.getPackageManager().getApplicationInfo(pkg, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    private void post(final int value) {
        status = value;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MyApp.bus.post(new StatusEvent(value));
            }
        });
    }

    /**
     * Runs a command through the device's su; true when it ran and exited with 0.
     */
    private static boolean runAsRoot(String command) {
        try {
            return Runtime.getRuntime().exec(new String[]{"su", "-c", command}).waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
