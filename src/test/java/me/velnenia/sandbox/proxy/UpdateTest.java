/*
 * Drives the app's update paths against a local UpdateServer on port 80, whose release comes from
 * a properties file. Each case starts a check: a drawer tap, an explicit broadcast or a service
 * start. It then polls the main looper with TestDevice.waitFor until the expected dialog, toast,
 * notification, download request or ping appears. setUp resets the app's static singletons before
 * anything is built. tearDown stops the server unless a case already stopped it and cleared the
 * field.
 */
package me.velnenia.sandbox.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.Predicate;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.TestDevice;
import me.velnenia.sandbox.backend.BackService;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.proxy.util.PreferenceUtils;
import me.velnenia.sandbox.receiver.UpdateReceiver;
import me.velnenia.sandbox.ui.activity.SafeMainActivity2;
import me.velnenia.sandbox.ui.activity.SplashActivity;
import server.UpdateServer;

/**
 * J22 to J24 and J28 against the stand-in update server (stubs/server): the drawer's update
 * check, the background check with its backstage download and clean reminder, the daily ping and
 * the new-version notice.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    Application app;
    /**
     * One server per case; set to null once a case stops it, which tearDown reads as already
     * stopped.
     */
    UpdateServer server;

    @Before
    public void setUp() throws Exception {
        // Runs first because static fields survive from one case to the next; without it a
        // singleton built earlier would keep its state and its old context.
        TestDevice.reset();
        app = RuntimeEnvironment.getApplication();
        server = new UpdateServer(80, new File("stubs/server/release.properties"));
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Builds the main screen with the first-start flag cleared, forgets earlier toasts and taps
     * the drawer's update item; the activity is returned so a caller can reach its
     * DownloadManager.
     */
    private SafeMainActivity2 checkFromDrawer() throws Exception {
        Prefs.setFirst(false);
        // today's silent check is done, so only the drawer's check answers
        PreferenceUtils.markTodayCheckOne();
        SafeMainActivity2 main = Robolectric.buildActivity(SafeMainActivity2.class).setup().get();
        // Reset after setup, so a toast raised while the screen is created cannot satisfy the
        // later wait on the latest toast.
        ShadowToast.reset();
        main.findViewById(R.id.menu_boot).performClick();
        return main;
    }

    @Test
    public void drawerCheckOffersTheNewerReleaseAndDownloadsIt() throws Exception {
        SafeMainActivity2 main = checkFromDrawer();
        // waitFor makes up to 100 rounds of 50 ms, about five seconds, for the server's answer to
        // come back as the offer dialog.
        assertTrue(TestDevice.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.gc.materialdesign.widgets.Dialog));
        com.gc.materialdesign.widgets.Dialog offer = (com.gc.materialdesign.widgets.Dialog) ShadowDialog.getLatestDialog();
        offer.getButtonAccept().performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The newest request sits at index count - 1; with one request queued that is index 0.
        DownloadManager.Request request = Shadows.shadowOf(downloads).getRequest(Shadows.shadowOf(downloads).getRequestCount() - 1);
        assertEquals("https://www.vendor.example/downloadfiles/app_306100_googlea.apk", Shadows.shadowOf(request).getUri().toString());
    }

    @Test
    public void drawerCheckSaysSoWhenNothingIsNewerOrTheServerIsDown() throws Exception {
        // With the release set to 1.0 the check is expected to answer with the "latest" toast
        // rather than an offer.
        server.setRelease("1.0", "update", "");
        checkFromDrawer();
        assertTrue(TestDevice.waitFor(() -> app.getString(R.string.checkupdate_latest).equals(ShadowToast.getTextOfLatestToast())));

        // A second check with no server listening must end in the "check failed" toast; nulling
        // the field keeps tearDown from stopping it again.
        server.stop();
        server = null;
        checkFromDrawer();
        assertTrue(TestDevice.waitFor(() -> app.getString(R.string.checkupdate_check_failed).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void backgroundCheckDownloadsBackstageInstallsAndSchedulesTheNext() throws Exception {
        server.setRelease("1.1", "download_backstage", "");
        // Moves the recorded scan start 8 × 86,400,000 = 691,200,000 ms back, and the clean
        // reminder is expected alongside the backstage download.
        PreferenceUtils.setScanStarted(System.currentTimeMillis() - 8 * AlarmManager.INTERVAL_DAY);
        // Made up front so the backstage download has a directory to write its file into.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        app.sendBroadcast(new Intent("com.ralralia.clean.UPDATE_CHECK").setClass(app, UpdateHelperReceiver.class));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(TestDevice.waitFor(() -> sent(notifications, BACKSTAGE) != null && sent(notifications, REMINDER) != null));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Exactly one alarm: the next check is scheduled and nothing else.
        assertEquals(1, Shadows.shadowOf(alarms).getScheduledAlarms().size());

        // the clean reminder's tap opens the app by hand, its extras handed on
        ResActivity res = Robolectric.buildActivity(ResActivity.class, sent(notifications, REMINDER)).create().get();
        // The reminder's activity forwards to the splash screen with its result and isManual
        // extras.
        Intent splash = Shadows.shadowOf(res).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("long", splash.getStringExtra("result"));
        assertTrue(splash.getBooleanExtra("isManual", false));

        // Replays the backstage notification's intent as a broadcast; a package-archive view
        // intent on a non-empty file shows the download was written.
        app.sendBroadcast(sent(notifications, BACKSTAGE));
        TestDevice.waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent view = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertTrue(new File(view.getData().getPath()).length() > 0);
    }

    /**
     * The backstage notification is recognised by its action, the reminder by its explicit
     * ResActivity component.
     */
    private static final Predicate<Intent> BACKSTAGE = i -> "com.ralralia.clean.BACKSTAGE_DOWNLOAD".equals(i.getAction());
    private static final Predicate<Intent> REMINDER = i -> i.getComponent() != null
            && ResActivity.class.getName().equals(i.getComponent().getClassName());

    /**
     * Returns the first posted notification whose content intent matches, or null, which keeps
     * waitFor polling.
     */
    private static Intent sent(NotificationManager notifications, Predicate<Intent> match) {
        for (Notification notification : Shadows.shadowOf(notifications).getAllNotifications()) {
            Intent intent = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
            if (match.test(intent)) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void backgroundServicePingsOnceADayAndTheNoticeFollowsANewerRelease() throws Exception {
        Robolectric.buildService(BackService.class).create().startCommand(0, 1);
        // One service start must produce exactly one ping on the server.
        assertTrue(TestDevice.waitFor(() -> server.getPingedDevices() == 1));

        // With the server's default release the remote version counts as newer, so the
        // user-present broadcast is expected to post notification 1.
        assertTrue(new UpdateHelper(app).checkRemoteVersion(app));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setClass(app, UpdateReceiver.class));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(TestDevice.waitFor(() -> Shadows.shadowOf(notifications).getNotification(1) != null));
    }
}
