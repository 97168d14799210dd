package me.velnenia.sandbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.TestDevice;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.ui.activity.AppModeActivity;
import me.velnenia.sandbox.ui.activity.SafeMainActivity2;
import me.velnenia.sandbox.ui.activity.SplashActivity;
import me.velnenia.sandbox.ui.activity.StepActivity2;

/**
 * J1 and J2: the launcher start goes through the guide on the first run and to the main screen
 * later; the main screen opens its drawer and the lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestDevice.reset();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void firstRunShowsTheGuideWhoseStartOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(StepActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        StepActivity2 guide = Robolectric.buildActivity(StepActivity2.class, next).setup().get();
        guide.findViewById(R.id.btn1).performClick();
        Intent main = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(SafeMainActivity2.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("delay", true));
        assertFalse(Prefs.isFirst());
    }

    @Test
    public void laterRunOpensTheMainScreenWithItsDrawerListsAndBackSteps() throws Exception {
        Prefs.setFirst(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(SafeMainActivity2.class.getName(), next.getComponent().getClassName());

        SafeMainActivity2 main = Robolectric.buildActivity(SafeMainActivity2.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // another app's "finish" broadcast closes none of the app's screens
        TestDevice.install("com.example.mail", 10050, "Mail");
        main.createPackageContext("com.example.mail", 0).sendBroadcast(new Intent("finish"));
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        View side = main.findViewById(R.id.side_container);
        assertNotNull(main.findViewById(R.id.menu_record));
        main.findViewById(R.id.btn_menu).performClick();
        TestDevice.frames(main);
        assertTrue(drawer.isDrawerOpen(side));
        // before anything asked for root
        assertEquals("Root not granted yet: tap to grant it",
                ((android.widget.TextView) main.findViewById(R.id.tv_lock_status)).getText().toString());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestDevice.frames(main);
        assertFalse(drawer.isDrawerOpen(side));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.home_backmsg), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        main.findViewById(R.id.btn_mode_2).performClick();
        Intent list = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AppModeActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("type", 0));
        assertEquals(R.string.mode_2_title, list.getIntExtra("title", 0));
    }
}
