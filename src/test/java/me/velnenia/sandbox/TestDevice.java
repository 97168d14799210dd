package me.velnenia.sandbox;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

/**
 * Test helper: a device with a few apps installed, and the app's singletons dropped between tests
 * (Robolectric keeps static fields from one test to the next).
 */
public final class TestDevice {

    private static final String[][] SINGLETONS = {
            {"me.velnenia.sandbox.db.DatabaseManager", "instance", "daoMaster"},
            {"me.velnenia.sandbox.service.AppManager", "instance"},
            {"me.velnenia.sandbox.service.AppManager2", "instance"},
            {"me.velnenia.sandbox.service.PermissionRepository", "instance"},
            {"me.velnenia.sandbox.service.RecordManager", "instance"},
            {"me.velnenia.sandbox.service.SettingsManager", "instance"},
            {"me.velnenia.sandbox.backend.BackendService", "instance"},
            {"me.velnenia.sandbox.root.AppRegistry", "instance"},
            {"me.velnenia.sandbox.ui.PermissionDialogManager", "instance"},
            {"me.velnenia.sandbox.proxy.UpdateManager", "instance"},
            {"me.velnenia.sandbox.proxy.CleanReminder", "instance"},
            {"me.velnenia.sandbox.backend.NotificationHelper", "instance"},
            {"me.velnenia.sandbox.backend.BackService", "notifyRegistrar"},
    };

    /** Static contexts kept by the app's preference helpers: the current test's application. */
    private static final String[][] CONTEXTS = {
            {"me.velnenia.sandbox.common.Prefs", "appContext"},
            {"me.velnenia.sandbox.db.PreferenceHelper", "context"},
            {"me.velnenia.sandbox.proxy.util.PreferenceUtils", "context"},
    };

    public static void reset() throws Exception {
        for (String[] holder : CONTEXTS) {
            Field field = Class.forName(holder[0]).getDeclaredField(holder[1]);
            field.setAccessible(true);
            field.set(null, RuntimeEnvironment.getApplication());
        }
        MyApp.bus = new com.squareup.otto.Bus(com.squareup.otto.ThreadEnforcer.ANY);
        new com.umeng.fb.FeedbackAgent(RuntimeEnvironment.getApplication()).getDefaultConversation().getReplyList().clear();
        for (String[] singleton : SINGLETONS) {
            Class<?> type = Class.forName(singleton[0]);
            for (int i = 1; i < singleton.length; i++) {
                Field field = type.getDeclaredField(singleton[i]);
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /**
     * Runs the main looper until the condition holds (background threads post their results to
     * it), for at most five seconds, the device clock going on as well.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /**
     * Draws the activity's window for 600 ms of device time: a drawer slides only while its
     * layout is drawn.
     */
    public static void frames(android.app.Activity activity) {
        android.view.View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    /**
     * Puts an installed app into list 1 or 2, as the add screen does.
     */
    public static me.velnenia.sandbox.model.AppInfo saveInList(String pkg, int list) {
        me.velnenia.sandbox.model.AppInfo app = me.velnenia.sandbox.service.AppManager2.getInstance().loadAppInfo(pkg);
        me.velnenia.sandbox.service.AppManager2.getInstance().addFlagToAll(
                new java.util.ArrayList<me.velnenia.sandbox.model.AppInfo>(java.util.Collections.singletonList(app)), list);
        return app;
    }

    /**
     * The packages in list 1 or 2, sorted.
     */
    public static java.util.List<String> packages(int list) {
        java.util.List<String> names = new java.util.ArrayList<String>();
        for (me.velnenia.sandbox.model.AppInfo app : me.velnenia.sandbox.service.AppManager2.getInstance().getAppsByType(list)) {
            names.add(app.getPackageName());
        }
        java.util.Collections.sort(names);
        return names;
    }

    /**
     * Installs a user app with a launcher label and a launcher activity.
     */
    public static void install(String pkg, int uid, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        info.requestedPermissions = new String[]{"android.permission.READ_SMS", "android.permission.CAMERA"};
        org.robolectric.shadows.ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        android.content.ComponentName main = new android.content.ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_MAIN);
        filter.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }
}
