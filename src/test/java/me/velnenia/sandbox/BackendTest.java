/*
 * Robolectric tests that drive the sandbox backend: starting and stopping it through su, the
 * background service pushing settings to the engine, a reported use being stored and shown in a
 * notification, refused root, and package install, update and reinstall broadcasts. The test
 * registers itself on MyApp.bus, so every StatusEvent value and EmptyEvent lands in events in
 * posting order, and the assertions index that list. setUp and tearDown reset the device and wipe
 * the data folder, so each test starts from nothing.
 */
package me.velnenia.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralralia.privacy.client.PrivacyClient;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.velnenia.sandbox.backend.BackService;
import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.backend.InstallUninstallBroadReceiver;
import me.velnenia.sandbox.backend.StatusEvent;
import me.velnenia.sandbox.db.DatabaseAccessor;
import me.velnenia.sandbox.events.EmptyEvent;
import me.velnenia.sandbox.service.AppManager;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.service.RecordManager;
import me.velnenia.sandbox.service.SettingsManager;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * The app's data folder as a device has it; the engine's kit is installed there.
     */
    private static final File DATA = new File("/data/data/com.ralralia.privacy");

    /**
     * Filled by the two subscribers; tests check positions in it against the expected order of
     * posts.
     */
    private final List<Object> events = new ArrayList<Object>();

    @Subscribe
    public void onStatus(StatusEvent event) {
        events.add(event.getValue());
    }

    @Subscribe
    public void onReload(EmptyEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        TestDevice.reset();
        // Created up front so the backend finds a databases folder to write into, as on a device.
        new File(DATA, "databases").mkdirs();
        // Registered for each test and unregistered in tearDown, so no test sees another's events.
        MyApp.bus.register(this);
    }

    @After
    public void tearDown() throws Exception {
        MyApp.bus.unregister(this);
        // Deletes the whole data folder with its databases, so the next test starts empty.
        new ProcessBuilder("rm", "-rf", DATA.getPath()).start().waitFor();
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 s, idling the main looper each round so events
     * posted to it are delivered; on timeout it returns quietly and the following assertions fail.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void sandboxStartsThroughSuAndStopsAgain() throws Exception {
        BackendService.getInstance().startSandbox();
        awaitEvents(1);
        // The first status after a start must be 3, and the backend must then report root, a
        // running engine and a created PrivServer database.
        assertEquals(3, events.get(0));
        assertTrue(BackendService.getInstance().isRooted());
        assertTrue(BackendService.getInstance().isRunning());
        assertTrue(new File(DATA, "databases/PrivServer").exists());

        BackendService.getInstance().stopSandbox();
        awaitEvents(2);
        // Stopping posts a second status, 5, and clears the running flag.
        assertEquals(5, events.get(1));
        assertEquals(false, BackendService.getInstance().isRunning());
    }

    @Test
    public void enginesReportOfAUseIsRecordedAndNotified() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestDevice.install("com.example.mail", 10050, "Mail");
        AppManager2.getInstance().syncAppFlag("com.example.mail");
        SettingsManager.getInstance().setValue("Latitude", "48.8566");
        // create followed by startCommand(0, 1) runs the service's start path with no flags and
        // start id 1.
        org.robolectric.android.controller.ServiceController<BackService> service =
                Robolectric.buildService(BackService.class).create().startCommand(0, 1);
        // the engine, started with the service, is handed the stored settings
        awaitEvents(1);
        assertEquals(3, events.get(0));
        // The settings broadcast arrives later, so the test waits until one carries the stored
        // Latitude value.
        assertTrue(TestDevice.waitFor(() -> sentConfig(app, "Latitude", "48.8566")));
        // the idle check ends the service once the engine runs; the notification goes on
        service.destroy();

        Intent log = new Intent("privacy_app_log");
        log.putExtra("uid", 10050);
        log.putExtra("permission", "Sms");
        log.putExtra("monitored", true);
        log.putExtra("time", 1000L);
        // Uid 10050 is the mail app installed above, so the report can be matched to it.
        app.sendBroadcast(log);
        ShadowLooper.idleMainLooper();
        // The record is written off the main thread; polls up to 100 times at 25 ms.
        for (int i = 0; i < 100 && RecordManager.getInstance().queryAll().isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertEquals(1, RecordManager.getInstance().queryAll().size());
        // 512 is the permission id the test expects the alias Sms to be stored under.
        assertEquals(512, RecordManager.getInstance().queryAll().get(0).getPermissionId());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The usage notification is posted under id 3 and names the app by its label.
        Notification notified = Shadows.shadowOf(notifications).getNotification(3);
        assertTrue(notified.tickerText.toString().contains("Mail"));

        // swiping it clears its row of recent apps
        notified.deleteIntent.send();
        ShadowLooper.idleMainLooper();
        // The test relies on this status post to have the notification redrawn before its view is
        // inspected.
        MyApp.bus.post(new StatusEvent(3));
        // The notification's RemoteViews are inflated so the test can check that the recent-apps
        // container is hidden.
        View shown = Shadows.shadowOf(notifications).getNotification(3).contentView.apply(app, null);
        assertEquals(View.GONE, shown.findViewById(R.id.imageView_container).getVisibility());
    }

    private static boolean sentConfig(Context app, String name, String value) {
        // Scans every broadcast the application has sent so far for a config update carrying both
        // that name and that value.
        for (Intent sent : Shadows.shadowOf((android.app.Application) app).getBroadcastIntents()) {
            if ("privacy_cfg_update".equals(sent.getAction()) && name.equals(sent.getStringExtra("configname"))
                    && value.equals(sent.getStringExtra("configvalue"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void refusedRootLeavesTheSandboxOffWithNoRootStatus() throws Exception {
        // The test relies on this file, in the su stub's folder, to make su refuse; the finally
        // block deletes it so later tests get root again.
        File deny = new File("stubs/bin/su.deny");
        deny.createNewFile();
        try {
            BackendService.getInstance().startSandbox();
            awaitEvents(1);
            // A refused su gives status 4 and leaves the sandbox stopped.
            assertEquals(4, events.get(0));
            assertEquals(false, BackendService.getInstance().isRunning());
        } finally {
            deny.delete();
        }
    }

    @Test
    public void anInstalledAppIsTakenInAndTheListsReload() throws Exception {
        // another app with the same label keeps its uid through all the updates below
        TestDevice.install("com.example.notes.lite", 10055, "Notes");
        // The second install gets uid 10060, while the lite app at 10055 must come through every
        // change to it untouched.
        TestDevice.install("com.example.notes", 10060, "Notes");
        Uri notes = Uri.parse("package:com.example.notes");
        // as the system delivers it (Robolectric drops the manifest filter's package scheme)
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, notes));
        awaitEvents(1);
        // An added package reloads the lists, seen as one EmptyEvent.
        assertTrue(events.get(0) instanceof EmptyEvent);
        assertEquals("Notes", AppManager.getInstance().getAppByPackage("com.example.notes").getAppName());

        // updates (removed, then added) keep the app's uid
        TestDevice.saveInList("com.example.notes", 1);
        // Each update delivers two intents and adds two events, so after update n there should be
        // 1 + 2n events, 11 after the fifth.
        for (int update = 1; update <= 5; update++) {
            deliver(new Intent(Intent.ACTION_PACKAGE_REMOVED, notes).putExtra(Intent.EXTRA_REPLACING, true));
            deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, notes).putExtra(Intent.EXTRA_REPLACING, true));
            awaitEvents(1 + 2 * update);
            // A replacing remove must not drop the stored uid.
            assertEquals(10060, DatabaseAccessor.getInstance().getByPackageName("com.example.notes").getUid());
        }

        // reinstalled under another uid: the database, the cache and the engine take the new one
        deliver(new Intent(Intent.ACTION_PACKAGE_REMOVED, notes));
        // The shadow package manager must forget the package before it can be installed under
        // 10061.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.notes");
        TestDevice.install("com.example.notes", 10061, "Notes");
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, notes));
        // The 11 events so far plus this remove and add make 13.
        awaitEvents(13);
        assertEquals(10061, DatabaseAccessor.getInstance().getByPackageName("com.example.notes").getUid());
        assertEquals(10061, (int) AppManager.getInstance().getAppByPackage("com.example.notes").getUid());
        assertEquals("com.example.notes", AppManager.getInstance().getAppByUid(10061).getPackageName());
        // The old uid no longer maps to any app, while the lite app keeps its own uid.
        assertEquals(null, AppManager.getInstance().getAppByUid(10060));
        assertEquals("com.example.notes.lite", AppManager.getInstance().getAppByUid(10055).getPackageName());
        // A restarted sandbox must hand the engine the new uid: its status is the 14th event, and
        // the client then resolves 10061 to 1.
        BackendService.getInstance().startSandbox();
        awaitEvents(14);
        assertEquals(3, events.get(13));
        assertEquals(1, PrivacyClient.getInstance().resolveVid(10061, 0));
    }

    private static void deliver(Intent intent) {
        // Calls the receiver directly instead of broadcasting, so the intent reaches it whatever
        // its package scheme.
        new InstallUninstallBroadReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}
