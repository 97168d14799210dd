package me.velnenia.sandbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import me.velnenia.sandbox.TestDevice;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.receiver.LanguageReceiver;
import me.velnenia.sandbox.ui.activity.MessageActivity;
import me.velnenia.sandbox.ui.activity.NotificationActivity;
import me.velnenia.sandbox.ui.activity.SafeMainActivity2;
import me.velnenia.sandbox.ui.activity.SplashActivity;

/**
 * J27 and J30: a locale change, and the message and notification screens started by intent.
 */
@RunWith(RobolectricTestRunner.class)
public class RestTest {

    Application app;

    @Before
    public void setUp() throws Exception {
        TestDevice.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void localeChangeRestartsTheForegroundScreenFromTheSplashByHand() {
        Prefs.setFirst(false);
        SafeMainActivity2 main = Robolectric.buildActivity(SafeMainActivity2.class).setup().get();
        Shadows.shadowOf(main).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED).setClass(app, LanguageReceiver.class));
        ShadowLooper.idleMainLooper();
        Intent splash = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("isManual", false));
    }

    @Test
    public void messageScreenAsksAndClosesWithItsDialog() {
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(message.isFinishing());
    }

    @Test
    public void notificationScreenForwardsToTheSplash() {
        NotificationActivity notice = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        Intent splash = Shadows.shadowOf(notice).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertFalse(splash.getBooleanExtra("isManual", true));
        assertTrue(notice.isFinishing());
    }
}
