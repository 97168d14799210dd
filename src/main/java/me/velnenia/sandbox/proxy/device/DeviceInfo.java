/*
 * Gathers a snapshot of device and app details once and serves it as strings through getters. The
 * first getInstance call builds the single instance and runs init with the given context, or with
 * the Application captured at class load when none is passed. Later calls return that same object.
 * init reads identifiers through SystemInfo, the app's version from PackageManager and build
 * fields from Build. It reads storage totals through StatFs-based helpers and formats sizes with
 * Formatter. randomString is a separate static helper.
 */
package me.velnenia.sandbox.proxy.device;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.format.Formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.common.MemoryReader;
import me.velnenia.sandbox.common.StorageVolumes;
import me.velnenia.sandbox.proxy.util.ChannelUtils;
import me.velnenia.sandbox.proxy.util.LocaleUtils;
import me.velnenia.sandbox.proxy.util.StorageUtils;
import me.velnenia.sandbox.proxy.util.SystemInfo;

public class DeviceInfo {
    /**
     * Captured when the class loads, so MyApp must already have its instance by then; the
     * no-argument getInstance uses it.
     */
    private static Application application = MyApp.getInstance();
    private String cpuModel;
    private String androidId;
    private String deviceId;
    private String packageName;
    /**
     * Stays empty when no PackageManager is available or the package lookup fails.
     */
    private String versionName = "";
    private String hardwareSerial;
    private String wifiMac;
    private String ipAddress;
    private String brand;
    private String locale;
    private String buildDate = "";
    private String screenResolution;
    private String screenDensity;
    private String romTotalSize;
    private String sdcardTotalSize;
    private String cpuCount;
    private String storageType;
    private String batteryLevel;
    private String product;
    private String model;

    /* singleton */
    public static DeviceInfo instance;

    /**
     * Fills the fields in one pass; getInstance(Context) calls it once, right after construction.
     */
    private void init(Context context) {
        PackageManager packageManager = context.getPackageManager();
        cpuModel = LocaleUtils.getDeviceLocaleName();
        androidId = SystemInfo.getAndroidId(context);
        packageName = context.getPackageName();
        deviceId = SystemInfo.getDeviceId(context);
        PackageInfo packInfo;
        try {
            if (packageManager != null) {
                // The flag mask asks for permissions, signatures, intent filters, services and
                // activities, but only versionName is read from the result.
                packInfo = packageManager.getPackageInfo(packageName,
                        PackageManager.GET_PERMISSIONS
                                | PackageManager.GET_SIGNATURES
                                | PackageManager.GET_INTENT_FILTERS
                                | PackageManager.GET_SERVICES
                                | PackageManager.GET_ACTIVITIES);
                if (packInfo != null) versionName = packInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        hardwareSerial = SystemInfo.getHardwareSerial();
        ipAddress = SystemInfo.getIpAddress(context);
        wifiMac = SystemInfo.getWifiMac(context);
        brand = Build.BRAND;
        locale = ChannelUtils.getChannel();
        // Build.TIME is in milliseconds, so it feeds Date directly; the pattern gives eight
        // digits, year then month then day, in the default time zone.
        buildDate = new SimpleDateFormat("yyyyMMdd").format(new Date(Build.TIME));

        storageType = SystemInfo.getStorageType();
        cpuCount = String.valueOf(Runtime.getRuntime().availableProcessors());
        // Stores the total memory reported by MemoryReader as a decimal string.
        screenDensity = String.valueOf(MemoryReader.readMemory(context).getTotalMemory());

        long totalInternal = StorageUtils.getDataTotalSpace();
        String externalSdcardPath = StorageUtils.getExternalStoragePath();
        if (!externalSdcardPath.equalsIgnoreCase("")) {
            String externalSDCard = StorageUtils.findExternalSdCard();
            if (!externalSDCard.equalsIgnoreCase("")
                    && !externalSdcardPath.equalsIgnoreCase(externalSDCard)) {
                totalInternal = totalInternal + StorageUtils.getExternalTotalSpace();
            }
        }

        // Total bytes of the data partition. It is used both to pick the sdcard volume and, once
        // rounded, as the ROM size.
        long totalAppMemory = me.velnenia.sandbox.proxy.device.StorageUtils.getTotalBytes(Environment
                .getDataDirectory().getAbsolutePath());

        long totalSdcard;
        try {
            StorageVolumes storage = new StorageVolumes(context);
            String[] volumes = storage.getVolumePaths();
            long externalSdcard1 = me.velnenia.sandbox.proxy.device.StorageUtils.getTotalBytes(volumes[0]);
            // If there are fewer than two volume paths, this line throws and the catch sets the
            // sdcard total to 0.
            long externalSdcard2 = me.velnenia.sandbox.proxy.device.StorageUtils.getTotalBytes(volumes[1]);

            // Example: a 32 GB data partition with volumes of 32 GB and 64 GB gives deltas 0 and
            // 32 GB, so the 64 GB volume is chosen. On a tie the second volume wins.
            long delta1 = Math.abs(totalAppMemory - externalSdcard1);
            long delta2 = Math.abs(totalAppMemory - externalSdcard2);

            // the volume whose size differs more from the data partition is taken as the sdcard
            totalSdcard = delta1 > delta2 ? externalSdcard1 : externalSdcard2;

        } catch (Exception e) {
            totalSdcard = 0;
        }
        sdcardTotalSize = Formatter.formatFileSize(context, totalSdcard);
        romTotalSize = Formatter.formatFileSize(context,
                me.velnenia.sandbox.proxy.device.StorageUtils.roundToPowerOfTwo(totalAppMemory));
        product = Build.PRODUCT;
    }

    public static DeviceInfo getInstance() {
        return getInstance(application);
    }

    /**
     * Only the first caller's context is used; later calls return the cached object unchanged.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo();
            instance.init(context);
        }
        return instance;
    }

    /**
     * Returns the string that init took from ChannelUtils.getChannel.
     */
    public String getLocale() {
        return locale;
    }


    public String getBuildDate() {
        return buildDate;
    }

    public String getModel() {
        return model;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public String getStorageType() {
        return storageType;
    }

    public String getCpuCount() {
        return cpuCount;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Returns the total-memory figure that init stored as a string.
     */
    public String getScreenDensity() {
        return screenDensity;
    }

    public String getRomTotalSize() {
        return romTotalSize;
    }

    public String getSdcardTotalSize() {
        return sdcardTotalSize;
    }

    public String getProduct() {
        return product;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public String getHardwareSerial() {
        return hardwareSerial;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Builds len characters, each picked at random from data with repeats allowed; for example,
     * data "ab" and len 3 can give "bab". A len of 0 gives an empty string, while empty data with
     * a positive len makes nextInt(0) throw IllegalArgumentException.
     */
    public static String randomString(String data, int len) {
        Random rand = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            sb.append(data.charAt(rand.nextInt(data.length())));
        }
        return sb.toString();
    }
}
