/*
 * Builds a set-like map of package names for the processes that the activity manager reports as
 * running, each mapped to 1.
 */
package me.velnenia.sandbox.common;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;
import java.util.List;

public class RunningProcesses {
    public static HashMap<String, Integer> getRunningPackages(Context context) {
        HashMap<String, Integer> runningPackages = new HashMap<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : processList) {
                // Only the first package of each process is recorded, and repeated names overwrite
                // the same key.
                runningPackages.put(info.pkgList[0], 1);
            }
        }
        return runningPackages;
    }
}
