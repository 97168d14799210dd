package me.velnenia.sandbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import com.gc.materialdesign.views.CheckBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.TestDevice;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.ui.activity.AddAppActivity;
import me.velnenia.sandbox.ui.activity.AppDetailActivity;
import me.velnenia.sandbox.ui.activity.AppModeActivity;

/**
 * J4 to J8: the list screen, adding apps, the scan result, the desktop folder and entering an app.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() throws Exception {
        TestDevice.reset();
        TestDevice.install("com.example.mail", 10050, "Mail");
        TestDevice.install("com.example.maps", 10051, "Maps");
        TestDevice.install("com.example.notes", 10052, "Notes");
    }

    static void saveInList(String pkg, int list) {
        AppInfo app = AppManager2.getInstance().loadAppInfo(pkg);
        AppManager2.getInstance().addFlagToAll(new ArrayList<AppInfo>(Collections.singletonList(app)), list);
    }

    static List<String> packages(int list) {
        List<String> names = new ArrayList<String>();
        for (AppInfo app : AppManager2.getInstance().getAppsByType(list)) {
            names.add(app.getPackageName());
        }
        Collections.sort(names);
        return names;
    }

    private static Activity openList(int type) throws Exception {
        Intent intent = new Intent().putExtra("type", type).putExtra("title", R.string.mode_1_title);
        final Activity activity = Robolectric.buildActivity(AppModeActivity.class, intent).setup().visible().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_apps2);
        TestDevice.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0 && list.getAdapter().getCount() > 1);
        return activity;
    }

    @Test
    public void listScreenOpensAnAppAndDeletesInEditMode() throws Exception {
        saveInList("com.example.mail", 1);
        saveInList("com.example.maps", 1);
        Activity activity = openList(1);
        ListView list = (ListView) activity.findViewById(R.id.lv_apps2);
        // one row of two apps and the add cell, under the "not used yet" header
        View first = list.getChildAt(0).findViewById(R.id.cell_1);
        first.performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("com.example.mail", detail.getStringExtra("packageName"));

        first.performLongClick();
        TestDevice.waitFor(() -> true);
        list.getChildAt(0).findViewById(R.id.cell_1).performClick();
        assertEquals(Collections.singletonList("com.example.maps"), packages(1));
    }

    @Test
    public void addScreenMovesTheCheckedAppIntoTheListAndCanStopAsking() throws Exception {
        saveInList("com.example.maps", 2);
        Intent intent = new Intent().putExtra("type", 2);
        AddAppActivity activity = Robolectric.buildActivity(AddAppActivity.class, intent).setup().visible().get();
        final ListView list = (ListView) activity.findViewById(R.id.list);
        // the apps not in list 2 yet, by name
        assertTrue(TestDevice.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2));
        ((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).performClick();
        activity.findViewById(R.id.btn_add).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        ((CheckBox) confirm.findViewById(R.id.dialog_custom_check_dont_show_again)).setChecked(true);
        confirm.findViewById(R.id.dialog_custom_positive_button).performClick();
        assertTrue(TestDevice.waitFor(activity::isFinishing));

        assertEquals(java.util.Arrays.asList("com.example.mail", "com.example.maps"), packages(2));
        assertTrue(Prefs.isCheckRight());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(Shadows.shadowOf(activity).getResultIntent().getBooleanExtra("isUpdate", false));
    }
}
