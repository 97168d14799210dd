/*
 * Sends a DailyUsageRequest on its own thread. When the JSON reply has status "1", it records
 * today's startup so that ServerCheckLauncher skips later checks.
 */
package me.velnenia.sandbox.proxy;

import org.json.JSONObject;

import me.velnenia.sandbox.proxy.request.DailyUsageRequest;
import me.velnenia.sandbox.proxy.util.PreferenceUtils;

class ServerCheckThread extends Thread {

    final ServerCheckLauncher owner;

    ServerCheckThread(ServerCheckLauncher launcher) {
        super();
        owner = launcher;
    }

    public void run() {
        String result = (new DailyUsageRequest()).send();
        try {
            // A null or non-JSON reply throws here and the exception is swallowed, so the mark
            // stays unset and a later start tries again.
            JSONObject json = new JSONObject(result);
            // opt returns the raw value, so only the string "1" matches; a numeric 1 does not.
            if("1".equals(json.opt("status"))) {
                PreferenceUtils.markStartup();
            }
        } catch (Exception e) {
        }

    }

}
