/*
 * Opens the main screen after a reset, with the first-start flag cleared, and then follows its
 * drawer items. The helper tap clicks an item and pops the intent it started. Each case builds the
 * target screen from that intent with Robolectric. It then checks views, stored preferences,
 * notifications, downloads or the sandbox state. Background work is awaited with
 * TestDevice.waitFor or a single idle of the main looper. The switch case creates a data directory
 * under the app's path and removes it in a finally block, so nothing carries over.
 */
package me.velnenia.sandbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.TestDevice;
import me.velnenia.sandbox.backend.BackService;
import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.db.PreferenceHelper;
import me.velnenia.sandbox.service.SettingsManager;
import me.velnenia.sandbox.ui.activity.AppsLinkActivity;
import me.velnenia.sandbox.ui.activity.FeedbackActivity;
import me.velnenia.sandbox.ui.activity.SafeMainActivity2;
import me.velnenia.sandbox.ui.activity.SettingActivity;

/**
 * J3 and J18 to J21, J32: the drawer's sandbox switch, feedback, settings with the spoofed location and the
 * status notification's row, apps page and game.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Rebuilt visible before every case, so no drawer state carries over.
     */
    SafeMainActivity2 main;

    @Before
    public void setUp() throws Exception {
        TestDevice.reset();
        // Cleared before the main screen is built, so it starts as on a later run.
        Prefs.setFirst(false);
        main = Robolectric.buildActivity(SafeMainActivity2.class).setup().visible().get();
    }

    /**
     * Pops the next started intent, so each is consumed once; it is null when the click started
     * nothing.
     */
    private Intent tap(int item) {
        main.findViewById(item).performClick();
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void feedbackRepliesAreCountedInTheDrawerClearedOnOpenAndEmptyTextIsNotSent() throws Exception {
        // Added before the drawer opens, so its reply counter reads 1.
        new FeedbackAgent(main).getDefaultConversation().getReplyList().add(new Reply(Reply.TYPE_DEV_REPLY, "Thanks"));
        main.findViewById(R.id.btn_menu).performClick();
        // The drawer slides only while drawn, so the counter is read after 600 ms of frames.
        TestDevice.frames(main);
        TextView replies = (TextView) main.findViewById(R.id.txtDrawerInfoReply);
        assertEquals(main.getString(R.string.label_reply, 1), replies.getText().toString());

        Intent intent = tap(R.id.menu_feedback);
        // Opening feedback clears the counter at once.
        assertEquals("", replies.getText().toString());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) feedback.findViewById(R.id.chat_list);
        // Two entries, with the added reply at position 1.
        assertEquals(2, list.getCount());
        assertEquals("Thanks", ((Reply) list.getAdapter().getItem(1)).content);

        // Sending with the input empty adds nothing: the count stays 2.
        feedback.findViewById(R.id.conversation_send_button).performClick();
        assertEquals(2, list.getCount());
        ((EditText) feedback.findViewById(R.id.conversation_input)).setText("Works well");
        feedback.findViewById(R.id.conversation_send_button).performClick();
        ShadowLooper.idleMainLooper();
        // A typed message becomes the third entry and empties the input.
        assertEquals(3, list.getCount());
        assertEquals("", ((EditText) feedback.findViewById(R.id.conversation_input)).getText().toString());
    }

    @Test
    public void settingsPickACityWhoseLocationIsStoredAndShownAndKeepTheStatusNotification() throws Exception {
        // the background service the main screen starts posts the status notification
        Robolectric.buildService(BackService.class, Shadows.shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        // Settings is built from the intent the drawer's settings item started.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, tap(R.id.menu_settings)).setup().visible().get();
        settings.findViewById(R.id.layout_gps).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheel = (ViewGroup) picker.findViewById(R.id.dialog_gps_picker_wheel);
        // Picks the third city, index 2, before confirming.
        wheel.getChildAt(2).performClick();
        picker.findViewById(R.id.dialog_gps_picker_confirm).performClick();

        // The label is read from the same wheel row, so the check holds whatever the city list
        // contains.
        String city = ((TextView) wheel.getChildAt(2).findViewById(R.id.tv_item)).getText().toString();
        assertEquals(city, ((TextView) settings.findViewById(R.id.txt_gps)).getText().toString());
        // Confirming stores the index and a non-empty latitude and dismisses the picker.
        assertEquals(2, Prefs.getCityIndex());
        assertTrue(SettingsManager.getInstance().getValue("Latitude").length() > 0);
        assertTrue(!picker.isShowing());

        // checked (the default), the notification stays in the bar; unchecked, it is auto-cancelled
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // The mask keeps just the two flags: unchecked leaves only FLAG_AUTO_CANCEL on
        // notification 3, checked again leaves only FLAG_NO_CLEAR.
        CheckBox notice = (CheckBox) settings.findViewById(R.id.cb_notice);
        assertTrue(notice.isChecked());
        notice.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PreferenceHelper.isNoticeAutoCancel());
        assertEquals(Notification.FLAG_AUTO_CANCEL, Shadows.shadowOf(notifications).getNotification(3).flags
                & (Notification.FLAG_NO_CLEAR | Notification.FLAG_AUTO_CANCEL));
        // A fresh settings screen reads the stored choice, so the box comes up unchecked.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        notice = (CheckBox) again.findViewById(R.id.cb_notice);
        assertTrue(!notice.isChecked());
        notice.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!PreferenceHelper.isNoticeAutoCancel());
        assertEquals(Notification.FLAG_NO_CLEAR, Shadows.shadowOf(notifications).getNotification(3).flags
                & (Notification.FLAG_NO_CLEAR | Notification.FLAG_AUTO_CANCEL));
    }

    @Test
    public void appsPageHidesItsLoadingViewAndInstallsADownloadedApk() throws Exception {
        // The drawer's menu_vpn item opens the apps page, which loads apps_link_url.
        AppsLinkActivity apps = Robolectric.buildActivity(AppsLinkActivity.class, tap(R.id.menu_vpn)).setup().visible().get();
        WebView web = (WebView) apps.findViewById(R.id.web_apps);
        assertEquals(apps.getString(R.string.apps_link_url), Shadows.shadowOf(web).getLastLoadedUrl());
        // Fires the page-finished callback directly; it hides the loading layout.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, apps.getString(R.string.apps_link_url));
        assertEquals(View.GONE, apps.findViewById(R.id.layout_loading).getVisibility());

        // An APK download of length 100 queues exactly one DownloadManager request.
        Shadows.shadowOf(web).getDownloadListener().onDownloadStart("https://www.vendor.example/apps/notes.apk", "", "", "application/vnd.android.package-archive", 100);
        DownloadManager downloads = (DownloadManager) apps.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, Shadows.shadowOf(downloads).getRequestCount());
        // The request's id is read back and sent in a completion broadcast; the app answers with
        // an ACTION_VIEW on a path ending in notes.apk.
        Cursor download = downloads.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        long id = download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID));
        apps.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().getPath().endsWith("notes.apk"));
    }

    @Test
    public void gameOpensTheStore() {
        // The game item starts an intent in the app-market category.
        Intent store = tap(R.id.menu_game);
        assertTrue(store.hasCategory(Intent.CATEGORY_APP_MARKET));
    }

    @Test
    public void drawerSwitchStartsTheSandboxAndAConfirmedTapStopsIt() throws Exception {
        // The app's databases directory is made before the switch is used; its parent is removed
        // in the finally block so no later case finds it.
        File data = new File("/data/data/com.ralralia.privacy/databases");
        data.mkdirs();
        try {
            TextView status = (TextView) main.findViewById(R.id.tv_lock_status);
            main.findViewById(R.id.side_btn).performClick();
            // The first tap is expected to reach mode 3 with BackendService running and the status
            // showing lock_new_app.
            assertTrue(TestDevice.waitFor(() -> MyApp.getInstance().getMode() == 3));
            assertTrue(BackendService.getInstance().isRunning());
            assertEquals(main.getString(R.string.lock_new_app), status.getText().toString());

            // The second tap asks first; accepting stops the sandbox and clears the global switch.
            main.findViewById(R.id.side_btn).performClick();
            ((com.gc.materialdesign.widgets.Dialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
            assertTrue(TestDevice.waitFor(() -> MyApp.getInstance().getMode() != 3));
            assertTrue(!BackendService.getInstance().isRunning());
            assertTrue(!SettingsManager.getInstance().isGlobalEnabled());

            // on again: the choice is kept, the drawer shows it and the next tap offers the off
            main.findViewById(R.id.side_btn).performClick();
            assertTrue(TestDevice.waitFor(() -> MyApp.getInstance().getMode() == 3));
            assertTrue(SettingsManager.getInstance().isGlobalEnabled());
            // Turned on again, the switch shows selected and the global setting stays on.
            assertTrue(main.findViewById(R.id.side_btn).isSelected());
            // Keeps the latest dialog so the next tap must show a different one, which is then
            // showing.
            Dialog off = ShadowDialog.getLatestDialog();
            main.findViewById(R.id.side_btn).performClick();
            assertTrue(ShadowDialog.getLatestDialog() != off && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Waits for the removal, so the directory is gone before the next case, even after a
            // failed assertion.
            new ProcessBuilder("rm", "-rf", data.getParent()).start().waitFor();
        }
    }
}
