/*
 * Runs a license check that reports device, locale and root details to the check endpoint. check
 * first calls prepareParams, which fills a CheckParams from stored preferences, or from a fresh
 * root probe on a first run. buildRequest then encrypts the buildParams output through
 * BaseRequest, and HttpUtils posts it. buildParams reads params, so prepareParams must run before
 * it, and after reset there are no params until the next check.
 */
package me.velnenia.sandbox.proxy.request;

import android.text.TextUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.proxy.device.DeviceInfo;
import me.velnenia.sandbox.proxy.device.InfoBase;
import me.velnenia.sandbox.proxy.util.ChannelUtils;
import me.velnenia.sandbox.proxy.util.HttpUtils;
import me.velnenia.sandbox.proxy.util.LocaleUtils;
import me.velnenia.sandbox.proxy.util.PreferenceUtils;

public class LicenseCheckRequest extends BaseRequest {

    /**
     * -1 means not yet probed, 1 means rooted and 0 means not rooted. The value is shared by all
     * instances and kept for the life of the process.
     */
    private static int rootState = -1;

    private CheckParams params;

    public LicenseCheckRequest() {
        super("check");
        url = "http://license.example/checkfilesPrivacy.php";

    }

    /**
     * A non-empty argument replaces the "1" or "0" that prepareParams chose for "q". A null or
     * empty argument keeps that choice.
     */
    public String check(String isFirstRun) {
        prepareParams();
        if (!TextUtils.isEmpty(isFirstRun)) {
            params.firstRun = isFirstRun;
        }
        Map<String, String> map = buildRequest(null);
        String result = "";
        try {
            result = HttpUtils.postForm(url, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Looks for an su binary in the usual locations; the result is cached
    public static boolean isRooted() {
        if (rootState == 1) {
            return true;
        }
        if (rootState == 0) {
            return false;
        }
        String su = "su";
        String[] locations = {"/system/bin/", "/system/xbin/",
                "/system/sbin/", "/sbin/", "/vendor/bin/"};
        // Any exception while probing is swallowed and leads to the not-rooted result, which is
        // then cached like a real answer.
        try {
            for (String location : locations) {
                if (new File(location + su).exists()) {
                    rootState = 1;
                    return true;
                }
            }
        } catch (Exception e) {
        }
        rootState = 0;
        return false;
    }

    @Override
    public Map<String, String> buildParams(InfoBase info) {
        // Each call reads the clock and device info again. Values that are null, such as country
        // and the camera entries on a first run, are dropped by toJson, so those keys are missing
        // from the payload.
        Map<String, String> map = new HashMap<String, String>();
        map.clear();
        map.put("a", deviceId);
        map.put("w", ChannelUtils.formatDate(new Date()));
        map.put("x", ChannelUtils.formatTime(new Date()));
        // Dereferences params, so calling this after reset and before prepareParams throws
        // NullPointerException.
        map.put("q", params.firstRun);

        DeviceInfo info1 = DeviceInfo.getInstance(MyApp.getContext());
        map.put("b", info1.getDeviceId());
        map.put("c", info1.getPackageName());
        map.put("d", info1.getVersionName());
        map.put("e", info1.getWifiMac());
        map.put("g", info1.getHardwareSerial());
        map.put("h", info1.getBrand());
        map.put("f", LocaleUtils.getDeviceLocaleName());
        map.put("u", info1.getIpAddress());
        map.put("i", info1.getLocale());
        map.put("j", info1.getBuildDate());
        map.put("z", info1.getStorageType());

        map.put("ab", info1.getCpuCount());
        map.put("ad", info1.getScreenDensity());
        map.put("ae", info1.getRomTotalSize());
        map.put("af", info1.getSdcardTotalSize());
        map.put("ai", info1.getProduct());
        map.put("k", info1.getModel());
        map.put("l", info1.getScreenResolution());
        map.put("y", params.country);
        map.put("aa", params.rooted);
        map.put("ac", info1.getBatteryLevel());
        map.put("ag", params.camMain);
        map.put("ah", params.camPre);
        return map;
    }

    @Override
    public Map<String, String> buildRequest(InfoBase info) {
        String keyPart = buildKeyPart();
        keyPart = appendSecret(keyPart);
        String payload = buildPayload(info, keyPart);
        return buildSignedMap(deviceId, clientId, payload,
                keyPart);
    }

    /**
     * Drops the prepared parameters; the next check prepares them anew.
     */
    public void reset() {
        params = null;
    }

    /**
     * Every call replaces params. On a first run only firstRun and rooted are set, and the probed
     * root result is stored with PreferenceUtils.setRoot. Otherwise all five values come from
     * preferences, and each is "" when nothing was stored. The first-run flag is not changed here,
     * so it stays true until something stores false, as PreferenceUtils.clearFirstRun does.
     */
    public void prepareParams() {
        params = new CheckParams(this);
        if (PreferenceUtils.isFirstRun()) {
            params.firstRun = "1";
            params.rooted = isRooted() ? "true" : "false";
            PreferenceUtils.setRoot(params.rooted);
        } else {
            params.firstRun = "0";
            params.rooted = PreferenceUtils.getRoot();
            params.country = PreferenceUtils.getCountry();
            params.camMain = PreferenceUtils.getCamMain();
            params.camPre = PreferenceUtils.getCamPre();
        }
    }

}
