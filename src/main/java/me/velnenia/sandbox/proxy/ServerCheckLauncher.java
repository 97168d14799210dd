/*
 * Starts a ServerCheckThread unless PreferenceUtils reports a startup already recorded today.
 */
package me.velnenia.sandbox.proxy;

import me.velnenia.sandbox.proxy.util.PreferenceUtils;

public class ServerCheckLauncher {

    public void startServerCheck(){
        if (!PreferenceUtils.isStartupToday()){
            (new ServerCheckThread(this)).start();
        }
    }

}
