package me.velnenia.sandbox.common;

import android.util.Log;

/**
 * Log wrapper: log goes out at info level, debug at debug level.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
