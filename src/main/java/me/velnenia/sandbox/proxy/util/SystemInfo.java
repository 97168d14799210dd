/*
 * Reads identifiers and network facts about the device from system services and Build, each as a
 * String, and turns a null from the platform into "". getStorageType is the exception: it always
 * returns "removable" or "emulated". Both Wi-Fi methods go through wifiInfo, which yields null
 * when there is no Wi-Fi service.
 */
package me.velnenia.sandbox.proxy.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device facts sent with the update and usage requests; "" where the device won't tell.
 */
public class SystemInfo {

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId(Context context) {
        try {
            // getDeviceId throws a SecurityException without the phone-state permission; a null
            // service would throw a NullPointerException. Both are RuntimeExceptions, so both end
            // in "".
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getHardwareSerial() {
        return Build.SERIAL == null ? "" : Build.SERIAL;
    }

    public static String getIpAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        if (info == null) {
            return "";
        }
        int ip = info.getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    public static String getWifiMac(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public static String getStorageType() {
        return Environment.isExternalStorageRemovable() ? "removable" : "emulated";
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing Wi-Fi service gives null, and both callers then return "".
        return wifi == null ? null : wifi.getConnectionInfo();
    }
}
