package me.velnenia.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.velnenia.sandbox.backend.BackendService;
import me.velnenia.sandbox.backend.StatusEvent;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.service.RecordManager;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * The app's data folder as a device has it; the engine's kit is installed there.
     */
    private static final File DATA = new File("/data/data/com.ralralia.privacy");

    private final List<Object> events = new ArrayList<Object>();

    @Subscribe
    public void onStatus(StatusEvent event) {
        events.add(event.getValue());
    }

    @Before
    public void setUp() throws Exception {
        TestDevice.reset();
        new File(DATA, "databases").mkdirs();
        MyApp.bus.register(this);
    }

    @After
    public void tearDown() throws Exception {
        MyApp.bus.unregister(this);
        new ProcessBuilder("rm", "-rf", DATA.getPath()).start().waitFor();
    }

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
        assertEquals(3, events.get(0));
        assertTrue(BackendService.getInstance().isRooted());
        assertTrue(BackendService.getInstance().isRunning());
        assertTrue(new File(DATA, "databases/PrivServer").exists());

        BackendService.getInstance().stopSandbox();
        awaitEvents(2);
        assertEquals(5, events.get(1));
        assertEquals(false, BackendService.getInstance().isRunning());
    }

    @Test
    public void enginesReportOfAUseIsRecorded() throws Exception {
        TestDevice.install("com.example.mail", 10050, "Mail");
        AppManager2.getInstance().syncAppFlag("com.example.mail");

        Intent log = new Intent("privacy_app_log");
        log.putExtra("uid", 10050);
        log.putExtra("permission", "Sms");
        log.putExtra("monitored", true);
        log.putExtra("time", 1000L);
        RuntimeEnvironment.getApplication().sendBroadcast(log);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 100 && RecordManager.getInstance().queryAll().isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertEquals(1, RecordManager.getInstance().queryAll().size());
        assertEquals(512, RecordManager.getInstance().queryAll().get(0).getPermissionId());
    }
}
