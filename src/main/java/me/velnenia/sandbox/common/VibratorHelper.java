/*
 * Starts a vibration pattern through the activity's Vibrator service, played either once or in a
 * loop.
 */
package me.velnenia.sandbox.common;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/*
 * 震动功能辅助类
 */
public class VibratorHelper {
	/**
	 * pattern 自定义震动模式,数组中数字的含义,第一个是等待多长时间才开始震动，第二个是震动多长时间，
	 * 第三个是等待多长时间才开始震动，随后的是等待震动，震动......等待和震动交替下去，时间以毫秒为单位。
	 * 
	 * isRepeat 为true时从pattern的下标1开始重复震动，否则不重复
	 */

	public static void vibrate(Activity activity, long[] pattern,boolean isRepeat) {
		Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
		// Repeating restarts at index 1, the first vibration, so the initial wait plays only once
		// and vibration continues until cancelled on the Vibrator.
		vib.vibrate(pattern, isRepeat ? 1 : -1);
	}
}
