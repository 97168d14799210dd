package me.velnenia.sandbox.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J31: the floating button service, exported, shows a button that follows the finger and answers a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {

    @Test
    public void floatingButtonFollowsTheFingerAndAnswersATap() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // started by intent: other apps and the system may start it
        assertTrue(app.getPackageManager().getServiceInfo(new android.content.ComponentName(app, TestFxService.class), 0).exported);
        TestFxService service = Robolectric.buildService(TestFxService.class).create().get();
        long now = SystemClock.uptimeMillis();
        service.mFloatButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 300, 0));
        assertEquals(200 - service.mFloatButton.getMeasuredWidth() / 2, service.mLayoutParams.x);
        assertEquals(300 - service.mFloatButton.getMeasuredHeight() / 2 - 25, service.mLayoutParams.y);
        service.mFloatButton.performClick();
        assertEquals("onClick", ShadowToast.getTextOfLatestToast());
    }
}
