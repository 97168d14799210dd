/*
 * Stand-in for the privacy engine's client. The engine is a root daemon with hooks in other apps,
 * which this machine can't run. The client is there once the engine's kit has been installed into
 * the app's databases folder (what BackendService does after it got root); it keeps the vids,
 * configs and init time it is given, answers resolveVid from them, and stops a package's processes
 * on forceStop and releasePackage.
 */
package com.ralralia.privacy.client;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PrivacyClient {

    private static PrivacyClient instance;

    private final Map<Integer, Integer> vids = new HashMap<Integer, Integer>();
    private final Map<String, String> configs = new HashMap<String, String>();
    private final Map<String, Boolean> restrictions = new HashMap<String, Boolean>();
    private long initTime;

    /**
     * Null while the engine's server is not installed.
     */
    public static synchronized PrivacyClient getInstance() {
        Application app = ActivityThread.currentApplication();
        if (app == null || !new File(String.format("/data/data/%s/databases/PrivServer", app.getPackageName())).exists()) {
            return null;
        }
        if (instance == null) {
            instance = new PrivacyClient();
        }
        return instance;
    }

    public synchronized void updateAppVid(int uid, int vid) throws RemoteException {
        vids.put(uid, vid);
    }

    public synchronized void updateConfig(String name, boolean restricted, String value) throws RemoteException {
        configs.put(name, value);
        restrictions.put(name, restricted);
    }

    public synchronized int resolveVid(int uid, int vid) throws RemoteException {
        Integer held = vids.get(uid);
        return held != null ? held : vid;
    }

    public void forceStop(String pkg) throws RemoteException {
        stop(pkg);
    }

    public synchronized void prepareLaunch(int uid, int vid) throws RemoteException {
        vids.put(uid, vid);
    }

    /**
     * 0 asks for the stored init time; any other value stores it and answers the one before.
     */
    public synchronized long syncInitTime(long time) throws RemoteException {
        long before = initTime;
        if (time != 0) {
            initTime = time;
        }
        return before;
    }

    public void releasePackage(String pkg) throws RemoteException {
        stop(pkg);
    }

    private void stop(String pkg) {
        Application app = ActivityThread.currentApplication();
        if (app != null) {
            ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(pkg);
        }
    }
}
