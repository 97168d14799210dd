package me.velnenia.sandbox.root;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.ralralia.privacy.PApp;
import com.ralralia.privacy.PVmConfig;
import com.ralralia.privacy.client.PrivacyClient;

import java.util.List;

import me.velnenia.sandbox.common.Prefs;

/**
 * Controller for Privacy manipulation
 * All methods are synchronous
 * 
 */
public class PrivacyController
{
    /**
     * Each flag is set once its sync succeeds and is never cleared, so syncAll repeats only the
     * parts that have not yet succeeded.
     */
    private boolean appsSynced = false;
    private boolean timeSynced = false;

    private boolean configsSynced = false;

    private long lastSyncTime = 0;

    private Context context;

    public PrivacyController(Context ctx)
    {
        this.context = ctx;
    }

    /**
     * Pushes every registered app's vid to the privacy server and broadcasts it. With vidNotZero
     * false, every app is sent vid 0 instead of its own. Without a client it returns false; a
     * RemoteException ends the loop early, but the method still returns true.
     */
    private boolean syncApps(boolean vidNotZero)
    {
        PrivacyClient pClient = PrivacyClient.getInstance();
        int vid = 0;
        if (pClient == null)
        {
            return false;
        }
        try
        {
            List<PApp> apps = AppRegistry.getInstance().getApps();
            Log.e("tooken-init", "app" + apps.size());
            for (int i = 0; i < apps.size(); i++)
            {
                PApp pv = apps.get(i);
                if (vidNotZero)
                {
                    vid = pv.vid;
                }
                else
                {
                    vid = 0;
                }
                pClient.updateAppVid(pv.uid, vid);

                // broadcast
                this.broadcastAppUpdate(pv.uid, vid);

            }
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns true whenever a client exists, even if a remote call throws partway through the
     * list. The answer does not depend on every config reaching the server.
     */
    private boolean syncConfigs(boolean enable)
    {
        boolean result = false;

        PrivacyClient pClient = PrivacyClient.getInstance();
        if (pClient != null)
        {
            try
            {
                List<PVmConfig> configs = AppRegistry.getInstance().getConfigs();
                Log.e("tooken-init", "cfg" + configs.size());

                for (int i = 0; i < configs.size(); i++)
                {
                    PVmConfig pc = configs.get(i);
                    if (enable)
                    {
                        pClient.updateConfig(pc.name, pc.restricted, pc.value);
                        this.broadcastConfigUpdate(pc.name, pc.value, pc.restricted);
                    }
                    else
                    {
                        PVmConfig dc = new PVmConfig(pc);
                        dc.restricted = false;
                        pClient.updateConfig(dc.name, dc.restricted, dc.value);
                        this.broadcastConfigUpdate(dc.name, dc.value, dc.restricted);
                    }
                }
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
            result = true;
        }

        return result;
    }

    /**
     * Asks the privacy server which vid applies to the given uid and vid
     * 
     * @param uid
     * @param vid
     * @return the resolved vid, or -1 if the server is unavailable
     */
    public int resolveVid(int uid, int vid)
    {
        PrivacyClient pClient = PrivacyClient.getInstance();
        int newid = -1;
        if (pClient != null)
        {
            try
            {
                newid = pClient.resolveVid(uid, vid);
                Log.e("tooken-zerovid", "--" + newid + " from " + vid);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return newid;
    }

    /**
     * Syncs configs, apps and time with the privacy server
     * 
     * @return true once all three have been synced
     */
    public boolean syncAll()
    {
        boolean result = true;
        if (!configsSynced)
        {
            configsSynced = this.syncConfigs(true);

        }

        if (!appsSynced)
        {
            this.appsSynced = this.syncApps(true);
        }

        if (!timeSynced)
        {
            timeSynced = this.syncTime();
        }

        if (timeSynced && appsSynced && configsSynced)
        {
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * Type 0 matches any vid above 0, and types 1 and 2 match only that exact vid. Only running
     * processes whose uid is in AppRegistry and has a package name are stopped. Single stop
     * failures are ignored. Returns false only when the system gives no process list.
     */
    public boolean forceStopByLevel(int type)
    {
        boolean result = false;
        List<ActivityManager.RunningAppProcessInfo> runningApps = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses();
        if (runningApps != null)
        {
            for (int i = 0; i < runningApps.size(); i++)
            {
                ActivityManager.RunningAppProcessInfo appProcess = runningApps.get(i);
                PApp app = AppRegistry.getInstance().getApp(appProcess.uid);
                if (app != null)
                {
                    String pkg = AppRegistry.getInstance().getPackageName(appProcess.uid);
                    // type 0 stops every app with a vid, types 1 and 2 only apps with that vid
                    if (!TextUtils.isEmpty(pkg)
                            && ((type == 0 && app.vid > 0) || (type == 1 && app.vid == 1) || (type == 2 && app.vid == 2)))
                    {
                        forceStop(pkg);
                    }
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Stop application by given package
     * 
     * @param pkg
     * @return
     */
    public boolean forceStop(String pkg)
    {
        if (TextUtils.isEmpty(pkg))
        {
            return true;
        }
        Log.e("tooken-force", pkg);

        PrivacyClient pClient = PrivacyClient.getInstance();
        boolean result = true;
        if (pClient == null)
        {
            result = false;
        }
        else
        {
            try
            {
                pClient.forceStop(pkg);
            }
            catch (RemoteException e1)
            {
                result = false;
                e1.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Hands uid and vid to the privacy server and launches the package if vid is not negative
     * 
     * @param packageName
     */
    public boolean launchPackage(String packageName, int uid, int vid)
    {
        PrivacyClient pClient = PrivacyClient.getInstance();
        if (pClient != null)
        {
            try
            {
                pClient.prepareLaunch(uid, vid);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }

        if (vid >= 0)
        {

            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null)
            {
                // NEW_TASK is required because the context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
                return true;
            }
        }

        return false;
    }

    /**
     * Update type config
     * 
     * @param cfgName
     * @param cfgValue
     * @param restricted
     */
    public boolean updateConfig(String cfgName, String cfgValue, boolean restricted)
    {
        boolean result = false;

        PrivacyClient pClient = PrivacyClient.getInstance();
        // The local registry is updated before the client check. The value is stored even when the
        // server is unavailable and the method returns false.
        AppRegistry.getInstance().setConfig(cfgName, cfgValue, restricted);
        if (pClient != null)
        {
            try
            {
                pClient.updateConfig(cfgName, restricted, cfgValue);
                result = true;

                // The broadcast is sent only after the server accepted the update.
                this.broadcastConfigUpdate(cfgName, cfgValue, restricted);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }

    public void broadcastAppUpdate(int uid, int vid)
    {
        Intent i = new Intent("privacy_app_update");
        i.putExtra("uid", uid);
        i.putExtra("vid", vid);
        context.sendBroadcast(i);
    }

    public void broadcastConfigUpdate(String name, String value, boolean restricted)
    {
        Log.e("tooken-broadcfg", name + ":" + value + "---" + restricted);
        Intent i = new Intent("privacy_cfg_update");
        i.putExtra("configname", name);
        i.putExtra("configvalue", value);
        // Receivers must read this extra as an int, 1 or 0, not as a boolean.
        i.putExtra("restricted", restricted ? 1 : 0);
        context.sendBroadcast(i);
    }

    /**
     * Sync time
     */
    public boolean syncTime()
    {
        // Passing 0 asks the server for its stored init time. If that time is nonzero and not
        // later than the time saved in Prefs, the time is already in sync and nothing is stopped.
        long lastTime = Prefs.getLastInitTime();
        long t = -1;
        PrivacyClient pClient = PrivacyClient.getInstance();
        boolean result = false;
        if (pClient != null)
        {
            try
            {
                t = pClient.syncInitTime(0L);
            }
            catch (Exception e)
            {
                // The server's time is unknown: not in sync, so syncAll tries again later.
                e.printStackTrace();
                return result;
            }
            if (t != 0)
            {
                if (t <= lastTime)
                {
                    result = true;
                    return result;
                }
            }
            try
            {
                // A new init time is stamped, saved, and then every app with a vid above 0 is
                // force-stopped.
                t = System.currentTimeMillis();
                pClient.syncInitTime(t);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
            Prefs.setLastInitTime(t);
            result = this.forceStopByLevel(0);
        }

        return result;
    }

    /**
     * setAppVid returns the previous vid, which is 0 for an app not seen before.
     */
    public boolean updateApp(String packageName, int uid, int vid)
    {
        int oldVid = AppRegistry.getInstance().setAppVid(packageName, uid, vid);
        // If the app runs, or will run, under a nonzero vid, it is stopped first. This way it
        // restarts under the new one, for example when going from 2 to 0 or from 0 to 1.
        if (oldVid > 0 || vid > 0)
        {
            // stop first
            forceStop(packageName);
        }

        PrivacyClient pClient = PrivacyClient.getInstance();
        boolean result = true;
        try
        {
            Log.e("tooken-updateApp", packageName + ":" + uid + "->" + vid);
            if (pClient != null)
            {

                pClient.updateAppVid(uid, vid);
                Log.e("tooken-updateApptool", packageName + ":" + uid + "->" + vid);
            }
            // The broadcast goes out even without a client, and the method then still returns
            // true.
            this.broadcastAppUpdate(uid, vid);

        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            result = false;
        }

        return result;
    }
}
