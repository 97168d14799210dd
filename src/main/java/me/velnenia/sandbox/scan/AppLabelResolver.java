package me.velnenia.sandbox.scan;

import android.content.Context;
import android.text.TextUtils;

/**
 * A readable name for a broadcast action: its last part in words, e.g.
 * "android.intent.action.BOOT_COMPLETED" gives "Boot completed".
 */
public class AppLabelResolver {

    public static String resolveLabel(Context context, String action) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        String name = action.trim().substring(action.trim().lastIndexOf('.') + 1).replace('_', ' ').toLowerCase();
        return name.isEmpty() ? null : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
