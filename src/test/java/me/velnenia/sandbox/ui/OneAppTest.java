/*
 * Tests the screens for one installed app: its detail rows and buttons, the list-choice screen,
 * permission groups, per-group use counts and the service switches. setUp installs the package
 * under uid 10050 in list 1. On the shadow package manager it registers a receiver for the
 * boot-completed broadcast and two services. It also records two allowed uses. Each test builds an
 * activity from an intent with extras, polls with TestDevice.waitFor until a list has filled, then
 * clicks views. It checks the next started activity, a dialog, a component's enabled setting or
 * the result intent. openDetail, clickRow and openGroups hold the steps the tests repeat.
 */
package me.velnenia.sandbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.TestDevice;
import me.velnenia.sandbox.db.DatabaseAccessor;
import me.velnenia.sandbox.model.ModeSetting;
import me.velnenia.sandbox.service.PermissionRepository;
import me.velnenia.sandbox.proxy.StatsRecorder;
import me.velnenia.sandbox.ui.activity.AppDetailActivity;
import me.velnenia.sandbox.ui.activity.AppDetailActivity2;
import me.velnenia.sandbox.ui.activity.AppPermissionActivity;
import me.velnenia.sandbox.ui.activity.AppPermissionActivity2;
import me.velnenia.sandbox.ui.activity.AppServiceActivity;
import me.velnenia.sandbox.ui.activity.RecordAppActivity;

/**
 * J9 to J13: one app's detail screen, list choice, permission groups, permission counts and
 * services, on a device where the app has a boot receiver, two services and recorded uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OneAppTest {

    /**
     * Kept as constants so that tests can later read the enabled setting of the same receiver and
     * service that setUp registers.
     */
    static final ComponentName BOOT = new ComponentName("com.example.mail", "com.example.mail.BootReceiver");
    static final ComponentName SYNC = new ComponentName("com.example.mail", "com.example.mail.SyncService");

    Application app;
    ShadowPackageManager pm;

    @Before
    public void setUp() throws Exception {
        // The reset comes before the installs and records so that they build on a fresh device
        // state instead of being wiped by it.
        TestDevice.reset();
        TestDevice.install("com.example.mail", 10050, "Mail");
        app = RuntimeEnvironment.getApplication();
        // This shadows the package manager the application itself uses, so the receiver and
        // services added here are what the screens find.
        pm = Shadows.shadowOf(app.getPackageManager());
        pm.addReceiverIfNotPresent(BOOT);
        // With this boot-completed filter, the receiver is the component that detail row 2's
        // dialog switches off.
        pm.addIntentFilterForReceiver(BOOT, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
        pm.addServiceIfNotPresent(SYNC);
        // A second service is added so that the service screen has exactly two rows, which
        // aServiceIsSwitchedOffAndBackOn waits for.
        pm.addServiceIfNotPresent(new ComponentName("com.example.mail", "com.example.mail.PushService"));
        // List 1 matches the "type" extra of 1 that openDetail passes.
        TestDevice.saveInList("com.example.mail", 1);
        StatsRecorder.getInstance().recordUsage(10050, "Sms", true, System.currentTimeMillis());
        StatsRecorder.getInstance().recordUsage(10050, "Contacts", true, System.currentTimeMillis());
    }

    /**
     * Opens the detail screen for the package saved in list 1 and waits until all four rows exist,
     * because the tests click rows by index 0 to 3.
     */
    private AppDetailActivity openDetail() throws Exception {
        Intent intent = new Intent().putExtra("packageName", "com.example.mail").putExtra("type", 1);
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().visible().get();
        final ListView rows = (ListView) detail.findViewById(R.id.lv_detail);
        TestDevice.waitFor(() -> rows.getChildCount() == 4);
        return detail;
    }

    /**
     * Returns the class name of the activity the row click started, or null when the click started
     * none, as for row 2, which opens a dialog instead.
     */
    private static String clickRow(Activity activity, int row) {
        ListView rows = (ListView) activity.findViewById(R.id.lv_detail);
        rows.getChildAt(row).findViewById(R.id.item_root).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void detailRowsOpenTheirScreensAndTheBootReceiverIsSwitchedOff() throws Exception {
        // a package that can't be found has no detail: the screen closes
        Intent gone = new Intent().putExtra("packageName", "com.example.gone").putExtra("type", 1);
        // setup() alone is enough for the screen to be finishing, without a visible() step.
        assertTrue(Robolectric.buildActivity(AppDetailActivity.class, gone).setup().get().isFinishing());

        AppDetailActivity detail = openDetail();
        assertEquals(AppPermissionActivity2.class.getName(), clickRow(detail, 0));
        ListView rows = (ListView) detail.findViewById(R.id.lv_detail);
        // Row 1 is clicked here rather than through clickRow because the whole intent is needed,
        // not only its class name.
        rows.getChildAt(1).findViewById(R.id.item_root).performClick();
        Intent records = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(RecordAppActivity.class.getName(), records.getComponent().getClassName());
        // The "appID" extra must equal the database info id for uid 10050. It is cast to long
        // because the extra is read with getLongExtra and a default of -1.
        assertEquals((long) DatabaseAccessor.getInstance().getByUid(10050).getInfoId(), records.getLongExtra("appID", -1));
        assertEquals(AppServiceActivity.class.getName(), clickRow(detail, 3));

        assertEquals(null, clickRow(detail, 2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming the dialog moves the boot receiver to COMPONENT_ENABLED_STATE_DISABLED; the
        // setting is polled rather than read once.
        assertTrue(TestDevice.waitFor(() -> app.getPackageManager().getComponentEnabledSetting(BOOT) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED));

        // btn_1 starts an ACTION_DELETE intent. btn_2 starts a component in the app's own package
        // and leaves the detail screen finishing.
        detail.findViewById(R.id.btn_1).performClick();
        assertEquals(Intent.ACTION_DELETE, Shadows.shadowOf(detail).getNextStartedActivity().getAction());
        detail.findViewById(R.id.btn_2).performClick();
        assertEquals("com.example.mail", Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void listChoiceSavesTheAppIntoListTwoAndReturnsAnUpdate() throws Exception {
        // Type 0 opens the choice screen for an app already saved in list 1; after btn_2 it is
        // found in list 2 and still in list 1.
        Intent intent = new Intent().putExtra("packageName", "com.example.mail").putExtra("type", 0);
        AppDetailActivity2 choice = Robolectric.buildActivity(AppDetailActivity2.class, intent).setup().visible().get();
        final ListView rows = (ListView) choice.findViewById(R.id.lv_detail);
        // This screen is judged ready once its list has an adapter, not by a row count.
        assertTrue(TestDevice.waitFor(() -> rows.getAdapter() != null));
        choice.findViewById(R.id.btn_2).performClick();
        assertTrue(TestDevice.waitFor(choice::isFinishing));
        assertTrue(Shadows.shadowOf(choice).getResultIntent().getBooleanExtra("isUpdate", false));
        assertEquals(java.util.Collections.singletonList("com.example.mail"), TestDevice.packages(2));
        assertEquals(java.util.Collections.singletonList("com.example.mail"), TestDevice.packages(1));
    }

    @Test
    public void permissionGroupsListTheAppsPermissionsAndCountTheirUses() throws Exception {
        // The permissions are set on the shadow package info before the screen is built, so the
        // screen reads them when it opens.
        pm.getInternalMutablePackageInfo("com.example.mail").requestedPermissions = new String[]{
                "android.permission.READ_SMS", "android.permission.CAMERA", "android.permission.READ_CONTACTS"};
        AppPermissionActivity2 groups = openGroups("com.example.mail");
        final ExpandableListView list = (ExpandableListView) groups.findViewById(R.id.expand_permission_list);
        // three groups of one permission each, all expanded
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        // With each group expanded, the list holds 3 group rows plus 3 child rows, so 6 in all.
        assertEquals(6, list.getCount());
        assertEquals(android.view.View.GONE, groups.findViewById(R.id.file_bottom_txt_tips).getVisibility());

        // an app that asks for nothing shows the tip
        TestDevice.install("com.example.calc", 10052, "Calc");
        // A null permission array is the case that shows the tip text permission_no_needed.
        pm.getInternalMutablePackageInfo("com.example.calc").requestedPermissions = null;
        TextView tip = (TextView) openGroups("com.example.calc").findViewById(R.id.file_bottom_txt_tips);
        assertEquals(android.view.View.VISIBLE, tip.getVisibility());
        assertEquals(app.getString(R.string.permission_no_needed), tip.getText().toString());

        // the Sms and Contacts uses recorded in setUp, each counted in its group
        for (int group : new int[]{2, 8}) {
            ModeSetting category = PermissionRepository.findCategory(group);
            // The category from findCategory travels to the screen as the "groupInfos" extra,
            // together with the uid and package.
            Intent byIntent = new Intent().putExtra("uid", 10050).putExtra("packageName", "com.example.mail").putExtra("groupInfos", category);
            AppPermissionActivity counts = Robolectric.buildActivity(AppPermissionActivity.class, byIntent).setup().visible().get();
            final ListView permissions = (ListView) counts.findViewById(R.id.permission_listview);
            // Exactly one permission row is expected for each group; its detail text is
            // category_count formatted with "1" and "1".
            assertTrue(TestDevice.waitFor(() -> permissions.getChildCount() == 1));
            assertEquals(app.getString(R.string.category_count, "1", "1"),
                    ((TextView) permissions.getChildAt(0).findViewById(R.id.tv_detail)).getText().toString());
        }
    }

    /**
     * Opens the permission-group screen with only a package extra and returns once its expandable
     * list has an adapter.
     */
    private AppPermissionActivity2 openGroups(String pkg) throws Exception {
        Intent intent = new Intent().putExtra("packageName", pkg);
        AppPermissionActivity2 groups = Robolectric.buildActivity(AppPermissionActivity2.class, intent).setup().visible().get();
        final ExpandableListView list = (ExpandableListView) groups.findViewById(R.id.expand_permission_list);
        assertTrue(TestDevice.waitFor(() -> list.getExpandableListAdapter() != null));
        return groups;
    }

    @Test
    public void aServiceIsSwitchedOffAndBackOn() throws Exception {
        Intent intent = new Intent().putExtra("packageName", "com.example.mail");
        AppServiceActivity services = Robolectric.buildActivity(AppServiceActivity.class, intent).setup().visible().get();
        final ListView list = (ListView) services.findViewById(R.id.app_service_list);
        assertTrue(TestDevice.waitFor(() -> list.getChildCount() == 2));
        // The test does not rely on the order of the two service rows, so it picks the SyncService
        // row by its text.
        int row = "SyncService".equals(((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString()) ? 0 : 1;
        final PackageManager packages = app.getPackageManager();
        list.getChildAt(row).findViewById(R.id.root).performClick();
        assertTrue(TestDevice.waitFor(() -> packages.getComponentEnabledSetting(SYNC) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED));
        // Before the second click, the test waits for the row's switch to show unchecked; the
        // result of this wait is not asserted.
        TestDevice.waitFor(() -> !((Switch) list.getChildAt(row).findViewById(R.id.toggle)).isCheck());
        list.getChildAt(row).findViewById(R.id.root).performClick();
        // The second click brings the service to COMPONENT_ENABLED_STATE_ENABLED, not to the
        // default state.
        assertTrue(TestDevice.waitFor(() -> packages.getComponentEnabledSetting(SYNC) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED));
    }
}
