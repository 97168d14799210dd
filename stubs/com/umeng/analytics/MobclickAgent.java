/*
 * Stand-in for the analytics service's agent (com.umeng.analytics): a plain stand-in that records
 * nothing and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
