/*
 * Tests the record screens: the list of apps with recorded uses, one app's uses filtered by today,
 * week and all, and the timeline with its second tab. setUp installs Mail (uid 10050) and Maps
 * (uid 10051) in list 1 and fixes one instant, now. Each test records uses through StatsRecorder
 * at multiples of DAY before or at now, then opens a screen and reads its rows. fromDrawer reaches
 * the app list through the main screen's menu. recordedApps builds that list from the resulting
 * intent and checks its single row. shown reads a row's text only after asserting it is displayed.
 */
package me.velnenia.sandbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.TestDevice;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.db.DatabaseAccessor;
import me.velnenia.sandbox.proxy.StatsRecorder;
import me.velnenia.sandbox.service.PermissionRepository;
import me.velnenia.sandbox.ui.activity.RecordActivity;
import me.velnenia.sandbox.ui.activity.RecordAppActivity;
import me.velnenia.sandbox.ui.activity.RecordAppListActivity;
import me.velnenia.sandbox.ui.activity.SafeMainActivity2;

/**
 * J15 and J16: the apps with recorded uses, one app's uses by day with its filters, and the
 * timeline; the records come in as the engine's reports do (StatsRecorder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RecordsTest {

    /**
     * One day in milliseconds, 86,400,000. Offsets such as 3 * DAY and 20 * DAY place records
     * inside the week or only in the all range.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * A single instant per test, so the records and the time text expected at the end of the
     * filter test agree to the second.
     */
    long now;

    @Before
    public void setUp() throws Exception {
        TestDevice.reset();
        TestDevice.install("com.example.mail", 10050, "Mail");
        TestDevice.install("com.example.maps", 10051, "Maps");
        TestDevice.saveInList("com.example.mail", 1);
        TestDevice.saveInList("com.example.maps", 1);
        now = System.currentTimeMillis();
    }

    private Intent fromDrawer() {
        // The preference is set before the main screen is built, so it is in place when that
        // activity is created.
        Prefs.setFirst(false);
        Activity main = Robolectric.buildActivity(SafeMainActivity2.class).setup().get();
        main.findViewById(R.id.menu_record).performClick();
        // The drawer's intent is returned instead of being followed, so callers build the app list
        // from it.
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    /**
     * Asserting isShown first means a hidden view fails the test instead of giving back text that
     * the user could not see.
     */
    private static String shown(ListView list, int position, int id) {
        View view = list.getChildAt(position).findViewById(id);
        assertTrue(view.isShown());
        return ((TextView) view).getText().toString();
    }

    /**
     * Exactly one row is expected, for Mail. In these tests only Mail has recorded uses, so Maps
     * does not appear.
     */
    private ListView recordedApps(Intent intent, int uses) throws Exception {
        Activity apps = Robolectric.buildActivity(RecordAppListActivity.class, intent).setup().visible().get();
        final ListView list = (ListView) apps.findViewById(R.id.listView);
        assertTrue(TestDevice.waitFor(() -> list.getChildCount() == 1));
        assertEquals("Mail", shown(list, 0, R.id.tv_title));
        assertEquals(apps.getString(R.string.record_count, uses), shown(list, 0, R.id.tv_detail));
        return list;
    }

    @Test
    public void drawerRecordsListTheAppsWithUsesAndOpenOne() throws Exception {
        StatsRecorder.getInstance().recordUsage(10050, "Sms", true, now);
        Intent intent = fromDrawer();
        assertEquals(RecordAppListActivity.class.getName(), intent.getComponent().getClassName());
        recordedApps(intent, 1);
        // a later use is counted when the list opens again, before any garbage collection drops
        // the rows read so far (held here)
        Object held = PermissionRepository.getInstance().queryAppPermissions(DatabaseAccessor.getInstance().getByUid(10050).getInfoId());
        StatsRecorder.getInstance().recordUsage(10050, "Sms", true, now);
        ListView list = recordedApps(intent, 2);
        // Referring to held here keeps that result reachable until after the second list has
        // loaded.
        assertNotNull(held);
        Activity apps = (Activity) list.getContext();
        // Clicking the row opens RecordAppActivity with the app's database info id as the "appID"
        // extra.
        list.getChildAt(0).performClick();
        Intent open = Shadows.shadowOf(apps).getNextStartedActivity();
        assertEquals(RecordAppActivity.class.getName(), open.getComponent().getClassName());
        assertEquals((long) DatabaseAccessor.getInstance().getByUid(10050).getInfoId(), open.getLongExtra("appID", -1));

        // the screen is left before its list is loaded (the database held meanwhile): the late
        // list is dropped
        java.lang.reflect.Field field = DatabaseAccessor.class.getDeclaredField("lock");
        field.setAccessible(true);
        java.util.concurrent.locks.Lock lock = ((java.util.concurrent.locks.ReadWriteLock) field.get(null)).writeLock();
        lock.lock();
        Robolectric.buildActivity(RecordAppListActivity.class, intent).setup().pause().stop().destroy();
        lock.unlock();
        // Each thread whose class is named RecordLoadThread is joined for at most 5 seconds, so
        // the late load finishes before the main looper runs.
        for (Thread load : Thread.getAllStackTraces().keySet()) {
            if (load.getClass().getSimpleName().equals("RecordLoadThread")) {
                load.join(5000);
            }
        }
        // Running the main looper delivers any result the load posted, now to a destroyed screen;
        // the test passes if nothing throws.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void oneAppsUsesAreFilteredByTodayWeekAndAll() throws Exception {
        StatsRecorder.getInstance().recordUsage(10050, "Sms", true, now);
        StatsRecorder.getInstance().recordUsage(10050, "Contacts", true, now - 3 * DAY);
        StatsRecorder.getInstance().recordUsage(10050, "Sms", false, now - 20 * DAY);
        long appId = DatabaseAccessor.getInstance().getByUid(10050).getInfoId();
        Activity activity = Robolectric.buildActivity(RecordAppActivity.class, new Intent().putExtra("appID", appId)).setup().visible().get();
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        assertTrue(TestDevice.waitFor(() -> list.getAdapter() != null));
        // The three counts are read straight after each click. With uses at 0, 3 and 20 days back,
        // today covers one, the week adds the 3-day one, and all adds the 20-day one.
        int today = list.getAdapter().getCount();
        activity.findViewById(R.id.mode_2).performClick();
        int week = list.getAdapter().getCount();
        activity.findViewById(R.id.mode_3).performClick();
        int all = list.getAdapter().getCount();
        // The adapter count is known at once, but the row views exist only after layout, so the
        // test waits for them.
        assertTrue(TestDevice.waitFor(() -> list.getChildCount() == all));
        assertEquals(1, today);
        assertTrue(today < week && week < all);
        // The tip is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_tips).getVisibility());

        // each row shows its own texts: a day, opened into its permission, opened into its use
        assertEquals(activity.getString(R.string.msg_list_section_today), shown(list, 0, R.id.tv_time));
        assertEquals(activity.getString(R.string.history_group_title, 1), shown(list, 0, R.id.tv_size));
        // Expanding a day row inserts one permission row under it, and expanding that inserts one
        // use row, so the child count grows by one each time.
        list.getChildAt(0).findViewById(R.id.header_row).performClick();
        assertTrue(TestDevice.waitFor(() -> list.getChildCount() == all + 1));
        assertEquals("1", shown(list, 1, R.id.tv_count));
        list.getChildAt(1).findViewById(R.id.group_row).performClick();
        assertTrue(TestDevice.waitFor(() -> list.getChildCount() == all + 2));
        // The use row shows its time in yyyy-MM-dd HH:mm:ss, formatted with the default locale and
        // time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now)), shown(list, 2, R.id.tv_title));
    }

    @Test
    public void anAppWithNoUseTodayShowsTheEmptyTip() throws Exception {
        // Maps' only use is 3 days back, so the today filter is empty and shows the tip, while the
        // week filter includes the use and hides it.
        StatsRecorder.getInstance().recordUsage(10051, "Contacts", true, now - 3 * DAY);
        long appId = DatabaseAccessor.getInstance().getByUid(10051).getInfoId();
        Activity activity = Robolectric.buildActivity(RecordAppActivity.class, new Intent().putExtra("appID", appId)).setup().visible().get();
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        assertTrue(TestDevice.waitFor(() -> list.getAdapter() != null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_tips).getVisibility());
        activity.findViewById(R.id.mode_2).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_tips).getVisibility());
    }

    @Test
    public void timelineListsEveryRecordNewestFirst() throws Exception {
        StatsRecorder.getInstance().recordUsage(10050, "Sms", true, now - DAY);
        // The Maps record is the newer one (now against now - DAY), so it comes first even though
        // it is recorded with false.
        StatsRecorder.getInstance().recordUsage(10051, "Contacts", false, now);
        Activity activity = Robolectric.buildActivity(RecordActivity.class).setup().visible().get();
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        assertTrue(TestDevice.waitFor(() -> list.getChildCount() == 2));
        assertEquals("Maps", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_title)).getText().toString());

        // the second tab: the apps with recorded uses (Maps has no allowed use)
        activity.findViewById(R.id.tv_tab_box).performClick();
        // The view pager is read through the activity's vp_main field; the tab click moves it to
        // page 1.
        assertEquals(1, ((RecordActivity) activity).vp_main.getCurrentItem());
        final ListView apps = (ListView) activity.findViewById(R.id.listView);
        assertTrue(TestDevice.waitFor(() -> apps.getChildCount() == 1));
        assertEquals("Mail", shown(apps, 0, R.id.tv_title));
    }
}
