package me.velnenia.sandbox.root;

import com.ralralia.privacy.PApp;
import com.ralralia.privacy.PVmConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is the in-memory registry of app vids, package names and configs, keyed by uid and by
 * config name. It is created lazily on the first getInstance call.
 */
public class AppRegistry
{
    private static AppRegistry instance = null;
    private HashMap<Integer, PApp> appsByUid;

    private HashMap<String, PVmConfig> configsByName;

    private List<Integer> uidList;

    private HashMap<Integer, String> packageNamesByUid;

    private AppRegistry()
    {
        appsByUid = new HashMap<Integer, PApp>();
        configsByName = new HashMap<String, PVmConfig>();
        uidList = new ArrayList<Integer>();
        packageNamesByUid = new HashMap<Integer, String>();
    }

    public static AppRegistry getInstance()
    {
        if (instance == null)
        {
            instance = new AppRegistry();
        }

        return instance;
    }

    /**
     * The package name is recorded on every call. Returns the previous vid, or 0 when the uid is
     * new.
     */
    public int setAppVid(String packageName, int uid, int vid)
    {
        packageNamesByUid.put(uid, packageName);
        PApp app = appsByUid.get(uid);
        int oldVid = 0;
        if (app == null)
        {
            appsByUid.put(uid, new PApp(uid, vid));
        }
        else {
            oldVid = app.vid;
            app.vid = vid;
        }
        return oldVid;
    }

    public PApp getApp(int uid)
    {
        return appsByUid.get(uid);
    }

    public PVmConfig setConfig(String configName, String value, boolean restricted)
    {
        PVmConfig c = configsByName.get(configName);
        if (c == null)
        {
            // Configs created here always get type 1.
            c = new PVmConfig();
            c.type = 1;
            c.name = configName;
            configsByName.put(configName, c);
        }
        c.value = value;
        c.restricted = restricted;
        return c;
    }

    public String getPackageName(int uid)
    {
        return packageNamesByUid.get(Integer.valueOf(uid));
    }

    /**
     * This returns a copy, so callers can loop over it while the maps change.
     */
    public List<PApp> getApps()
    {
        return new ArrayList<PApp>(appsByUid.values());
    }

    public List<PVmConfig> getConfigs()
    {
        return new ArrayList<PVmConfig>(configsByName.values());
    }
}
