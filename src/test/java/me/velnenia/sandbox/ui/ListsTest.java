/*
 * Exercises the list screens that hold apps in list 1 or 2. Covered are the list itself, the add
 * screen, the scan result, the desktop folder built by ShortcutHelper and the app-entering screen.
 * setUp resets the app's singletons and installs three user apps with launcher activities. Cases
 * put apps into a list through TestDevice.saveInList and open a screen. They wait with
 * TestDevice.waitFor for its background load, tap rows and buttons, then compare
 * TestDevice.packages with the expected sorted list. The helpers openList, installedAt, title and
 * order build screens, stamp install times and read rows.
 */
package me.velnenia.sandbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import com.gc.materialdesign.views.CheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.TestDevice;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.common.ShortcutHelper;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.ui.activity.AddAppActivity;
import me.velnenia.sandbox.ui.activity.AppDetailActivity;
import me.velnenia.sandbox.ui.activity.AppDetailActivity2;
import me.velnenia.sandbox.ui.activity.AppScanInfoActivity;
import me.velnenia.sandbox.ui.activity.DesktopAppActivity;
import me.velnenia.sandbox.ui.activity.EnterAppActivity;
import me.velnenia.sandbox.ui.activity.AppModeActivity;

/**
 * J4 to J8: the list screen, adding apps, the scan result, the desktop folder and entering an app.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Each case starts from reset singletons; uids 10050 to 10052 belong to mail, maps and notes.
     */
    @Before
    public void setUp() throws Exception {
        TestDevice.reset();
        TestDevice.install("com.example.mail", 10050, "Mail");
        TestDevice.install("com.example.maps", 10051, "Maps");
        TestDevice.install("com.example.notes", 10052, "Notes");
    }

    /**
     * Opens the list screen for type 1 or 2 with a title resource; without a title the screen
     * shows no list. It waits for an adapter with more than one item and a laid-out row. The
     * result is ignored, so it returns after about five seconds even if none appear.
     */
    private static Activity openList(int type) throws Exception {
        Intent intent = new Intent().putExtra("type", type).putExtra("title", R.string.mode_1_title);
        final Activity activity = Robolectric.buildActivity(AppModeActivity.class, intent).setup().visible().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_apps2);
        TestDevice.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0 && list.getAdapter().getCount() > 1);
        return activity;
    }

    @Test
    public void listScreenOpensAnAppAndDeletesInEditMode() throws Exception {
        TestDevice.saveInList("com.example.mail", 1);
        TestDevice.saveInList("com.example.maps", 1);
        Activity activity = openList(1);
        ListView list = (ListView) activity.findViewById(R.id.lv_apps2);
        // one row of two apps and the add cell, under the "not used yet" header
        View first = list.getChildAt(0).findViewById(R.id.cell_1);
        // A plain tap on the first cell opens the detail screen for its package, mail.
        first.performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("com.example.mail", detail.getStringExtra("packageName"));

        // A long press switches to edit mode; waitFor(() -> true) runs no rounds and only idles
        // the main looper once.
        first.performLongClick();
        TestDevice.waitFor(() -> true);
        // In edit mode the same cell deletes, leaving only maps in list 1.
        list.getChildAt(0).findViewById(R.id.cell_1).performClick();
        assertEquals(Collections.singletonList("com.example.maps"), TestDevice.packages(1));

        // a list view made anew (as back from the back stack) shows the list again
        android.app.Fragment shown = activity.getFragmentManager().findFragmentById(R.id.framelayout);
        // Detaching and attaching remakes the fragment's view, which must set the list's adapter
        // again.
        activity.getFragmentManager().beginTransaction().detach(shown).commitNow();
        activity.getFragmentManager().beginTransaction().attach(shown).commitNow();
        assertNotNull(((ListView) activity.findViewById(R.id.lv_apps2)).getAdapter());

        // started without a title it shows no list: the footer does nothing and back closes it
        AppModeActivity bare = Robolectric.buildActivity(AppModeActivity.class, new Intent().putExtra("type", 1)).setup().get();
        // The bare screen's footer does nothing; the back key then finishes it.
        bare.findViewById(R.id.btn_footer_add).performClick();
        bare.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(bare.isFinishing());
    }

    @Test
    public void runningAppsGroupFirstAndTakingAllOutLeavesTheEmptyTip() throws Exception {
        // Both apps go into list 2, but only maps gets a running process, pid 4242.
        TestDevice.saveInList("com.example.mail", 2);
        TestDevice.saveInList("com.example.maps", 2);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.example.maps", 4242, new String[]{"com.example.maps"});
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        Activity activity = openList(2);
        final ListView list = (ListView) activity.findViewById(R.id.lv_apps2);
        // The first row is the running group with its count of 1, holding Maps.
        assertTrue(TestDevice.waitFor(() -> "Running (1)".equals(((TextView) list.getChildAt(0).findViewById(R.id.group_name)).getText().toString())));
        assertEquals("Maps", ((TextView) list.getChildAt(0).findViewById(R.id.cell_label)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_btn_clear).getVisibility());

        // Delete mode, then take all out: waits until list 2 is empty in storage and the adapter
        // is down to one item, with the tip shown.
        activity.findViewById(R.id.btn_footer_del).performClick();
        activity.findViewById(R.id.btn_all).performClick();
        assertTrue(TestDevice.waitFor(() -> TestDevice.packages(2).isEmpty() && list.getAdapter().getCount() == 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tips).getVisibility());
    }

    /**
     * Points the package's sourceDir at a temporary file whose modification time is the given
     * time, so the add screen's install-time order can be steered; the file is deleted when the
     * JVM exits.
     */
    private static void installedAt(String pkg, long time) throws Exception {
        File apk = File.createTempFile(pkg, ".apk");
        apk.deleteOnExit();
        apk.setLastModified(time);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.sourceDir = apk.getPath();
    }

    /**
     * getChildAt counts on-screen rows, so row numbers are visible positions, not adapter
     * positions.
     */
    private static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.text1)).getText().toString();
    }

    /**
     * Reads every adapter item by position, visible or not, as package names.
     */
    private static List<String> order(ListView list) {
        List<String> packages = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            packages.add(((AppInfo) list.getAdapter().getItem(i)).getPackageName());
        }
        return packages;
    }

    @Test
    public void addScreenMovesTheCheckedAppIntoTheListAndCanStopAsking() throws Exception {
        // A second app labelled Mail gives two equal names, so re-sorting must keep their order.
        TestDevice.install("com.example.mail.work", 10053, "Mail");
        // Maps is already in list 2, so the add screen shows only the other three apps.
        TestDevice.saveInList("com.example.maps", 2);
        long now = System.currentTimeMillis();
        installedAt("com.example.mail", now);
        installedAt("com.example.mail.work", now);
        // Ten days is 10 × 24 × 3600 × 1000 = 864,000,000 ms, older than the two apps stamped now,
        // so Notes sorts last by time.
        installedAt("com.example.notes", now - 10 * 24 * 3600 * 1000L);
        Intent intent = new Intent().putExtra("type", 2);
        AddAppActivity activity = Robolectric.buildActivity(AddAppActivity.class, intent).setup().visible().get();
        final ListView list = (ListView) activity.findViewById(R.id.list);
        // the apps not in list 2 yet, by name; a tab tapped again keeps the order of equal names
        assertTrue(TestDevice.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3));
        // By name, the two Mail rows come first and Notes last.
        assertEquals(java.util.Arrays.asList("Mail", "Mail", "Notes"), java.util.Arrays.asList(title(list, 0), title(list, 1), title(list, 2)));
        List<String> byName = order(list);
        activity.findViewById(R.id.tv_01).performClick();
        assertEquals(byName, order(list));
        // the install-time tab: the newest installs first, equal times in the same order each tap
        activity.findViewById(R.id.tv_02).performClick();
        // Only idles the main looper once, since the condition holds at once.
        TestDevice.waitFor(() -> true);
        assertEquals("Notes", title(list, 2));
        List<String> byTime = order(list);
        activity.findViewById(R.id.tv_02).performClick();
        assertEquals(byTime, order(list));
        ((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).performClick();
        activity.findViewById(R.id.btn_add).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        ((CheckBox) confirm.findViewById(R.id.dialog_custom_check_dont_show_again)).setChecked(true);
        confirm.findViewById(R.id.dialog_custom_positive_button).performClick();
        assertTrue(TestDevice.waitFor(activity::isFinishing));

        // List 2 should now hold the checked app and maps, sorted as TestDevice.packages sorts.
        List<String> inList = new ArrayList<String>(java.util.Arrays.asList(byTime.get(0), "com.example.maps"));
        Collections.sort(inList);
        assertEquals(inList, TestDevice.packages(2));
        assertTrue(Prefs.isCheckRight());
        // The screen finishes with RESULT_OK and an isUpdate extra of true.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(Shadows.shadowOf(activity).getResultIntent().getBooleanExtra("isUpdate", false));

        // without a list type the add screen lists nothing, and its buttons do nothing
        AddAppActivity none = Robolectric.buildActivity(AddAppActivity.class).setup().get();
        ((CheckBox) none.findViewById(R.id.iv_lock)).performClick();
        // With no list type, add does nothing and the screen stays open.
        none.findViewById(R.id.btn_add).performClick();
        assertFalse(none.isFinishing());
    }

    @Test
    public void scanResultShowsItsHelpOnceAndPutsCheckedAppsInAList() throws Exception {
        TestDevice.saveInList("com.example.maps", 2);
        // Maps is in list 2 before the scan result opens.
        AppScanInfoActivity activity = Robolectric.buildActivity(AppScanInfoActivity.class).setup().visible().get();
        View help = activity.findViewById(R.id.layout_help);
        assertEquals(View.VISIBLE, help.getVisibility());
        // The help overlay takes two taps to hide: the first leaves it visible, the second makes
        // it invisible.
        help.performClick();
        assertEquals(View.VISIBLE, help.getVisibility());
        help.performClick();
        assertEquals(View.INVISIBLE, help.getVisibility());

        final ListView list = (ListView) activity.findViewById(R.id.lv_scan_info);
        // Waits for two rows; tapping the first opens AppDetailActivity2.
        assertTrue(TestDevice.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2));
        list.getChildAt(0).performClick();
        assertEquals(AppDetailActivity2.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox)).performClick();
        // With the second row checked, this button asks for confirmation; afterwards the row
        // leaves and list 1 holds notes.
        activity.findViewById(R.id.scan_system_launch_apps).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_positive_button).performClick();
        assertTrue(TestDevice.waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals(Collections.singletonList("com.example.notes"), TestDevice.packages(1));

        // A second scan screen starts with the help gone, so having shown it once is stored.
        AppScanInfoActivity again = Robolectric.buildActivity(AppScanInfoActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.layout_help).getVisibility());

        // the title's Search slides the search field over the title; Cancel beside it slides it back
        View search = activity.findViewById(R.id.layout_scan_search);
        // titleHeight is private and is read by reflection, so the end of the slide can be checked
        // against it.
        java.lang.reflect.Field titleHeight = AppScanInfoActivity.class.getDeclaredField("titleHeight");
        titleHeight.setAccessible(true);
        int title = titleHeight.getInt(activity);
        // Tapping the header's Search starts the slide.
        activity.findViewById(R.id.scan_help_header).performClick();
        // the slide is over once the field has moved up by the title's height
        assertTrue(TestDevice.waitFor(() -> ((RelativeLayout.LayoutParams) search.getLayoutParams()).topMargin == -title));
        View cancel = activity.findViewById(R.id.scan_help_header_close);
        assertTrue(cancel.isShown());
        cancel.performClick();
        // Cancel brings the search field back to a top margin of 0.
        assertTrue(TestDevice.waitFor(() -> ((RelativeLayout.LayoutParams) search.getLayoutParams()).topMargin == 0));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void desktopFolderShortcutLaunchesAListTwoApp() throws Exception {
        // Mail is in list 2 and gets a plain red ColorDrawable as its icon.
        TestDevice.saveInList("com.example.mail", 2);
        Application app = RuntimeEnvironment.getApplication();
        // an icon that is no bitmap (adaptive, vector) is drawn into the folder's icon too
        Shadows.shadowOf(app.getPackageManager()).setApplicationIcon("com.example.mail", new android.graphics.drawable.ColorDrawable(android.graphics.Color.RED));
        // a launcher takes the folder's shortcut only from an app that asked for it
        List<String> asked = java.util.Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(asked.contains("com.android.launcher.permission.INSTALL_SHORTCUT"));
        assertTrue(asked.contains("com.android.launcher.permission.UNINSTALL_SHORTCUT"));
        // and those the app's own calls need on a device: phone and wifi state, vibration, downloads
        assertTrue(asked.containsAll(java.util.Arrays.asList("android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.VIBRATE", "android.permission.WRITE_EXTERNAL_STORAGE")));
        // Builds the folder's shortcut; the loop keeps the last broadcast that carries a shortcut
        // intent, together with its icon.
        ShortcutHelper.createFolderIcon(app, "List 2", AppManager2.getInstance().getAppsByType(2));
        Intent shortcut = null;
        android.graphics.Bitmap icon = null;
        for (Intent broadcast : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (broadcast.hasExtra(Intent.EXTRA_SHORTCUT_INTENT)) {
                shortcut = broadcast.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                icon = broadcast.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
            }
        }
        // A red pixel at (38, 38) shows the icon that is not a bitmap was drawn into the folder
        // icon.
        assertEquals(android.graphics.Color.RED, icon.getPixel(38, 38));
        // The folder screen is built from the shortcut's own intent; it shows mail's one cell and
        // hides its tip.
        DesktopAppActivity folder = Robolectric.buildActivity(DesktopAppActivity.class, shortcut).setup().visible().get();
        final GridView grid = (GridView) folder.findViewById(R.id.grid_apps);
        assertTrue(TestDevice.waitFor(() -> grid.getChildCount() == 1));
        assertEquals(View.INVISIBLE, folder.findViewById(R.id.layout_tip).getVisibility());
        // Tapping the cell launches mail and closes the folder.
        grid.getChildAt(0).performClick();
        assertEquals("com.example.mail", Shadows.shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(folder.isFinishing());
    }

    @Test
    public void enterAppLaunchesItsPackageAfterTheSplashAndFinishesWithoutOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without a package extra the screen finishes at once, and two seconds of looper time
        // start nothing.
        EnterAppActivity empty = Robolectric.buildActivity(EnterAppActivity.class).setup().get();
        assertTrue(empty.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(null, Shadows.shadowOf(app).getNextStartedActivity());

        // Uid 10051 is the one maps was installed with in setUp.
        Intent intent = new Intent().putExtra("PACKAGE_NAME", "com.example.maps").putExtra("APP_UID", 10051);
        EnterAppActivity enter = Robolectric.buildActivity(EnterAppActivity.class, intent).setup().get();
        assertFalse(enter.isFinishing());
        // The launch waits for the splash: after two seconds of looper time maps is started and
        // the screen finishes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("com.example.maps", Shadows.shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(enter.isFinishing());
    }
}
