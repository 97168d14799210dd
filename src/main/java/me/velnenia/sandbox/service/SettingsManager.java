/*
 * Keeps sandbox settings in the default shared preferences. String values are stored under the key
 * plus "_data", on/off switches under the key plus "_enable", and one global switch under
 * "global_enable". setValue, setEnabled and isEnabled act only on fixed key names. The first time
 * the shared instance is built, initDefaults writes a starting set of values and switches,
 * including a phone number and device id read from TelephonyManager and passed through
 * TextUtil.maskLastFour.
 */
package me.velnenia.sandbox.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.common.NumberParser;
import me.velnenia.sandbox.common.Prefs;
import me.velnenia.sandbox.common.TextUtil;

public class SettingsManager {

    private static SettingsManager instance;

    /**
     * Field initializers run before the constructor body, so context and prefs are ready when
     * initDefaults runs. MyApp must already hold a context at the first getInstance call.
     */
    private Context context = MyApp.getContext();
    public SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);


    private SettingsManager() {
        initDefaults();
    }

    public static SettingsManager getInstance(){
        if( instance == null){
            instance = new SettingsManager();
        }
        return instance;
    }

    /**
     * commit writes synchronously, and its result is ignored here.
     */
    private void saveData(String key, String value) {
        prefs.edit().putString(key + "_data", value).commit();
    }

    private String loadData(String key) {
        return prefs.getString(key + "_data", null);
    }

    private String loadDataOr(String key, String defValue) {
        return prefs.getString(key + "_data", defValue);
    }

    /**
     * Reads the device id from TelephonyManager and returns it after TextUtil.maskLastFour.
     */
    private String readImei() {
        String imei = "";
        imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        return TextUtil.maskLastFour(imei);
    }




    /**
     * A stored phone value wins. Only when none is stored is the line number read from
     * TelephonyManager. A null or empty result falls back to a fixed default number.
     */
    private String readPhone() {
        String phone = loadData("Phone");
        if (phone == null) {
            phone = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            phone = TextUtil.maskLastFour(phone);
        }
        if (phone == null || phone.equals(""))
            phone = "12345678910";
        return phone;
    }

    /**
     * Only the four string settings are stored. Any other key is ignored.
     */
    public void setValue(String key, String value) {
        switch (key) {
            case "IMEI":
            case "Phone":
            case "Longitude":
            case "Latitude":
                saveData(key, value);
                break;
        }
    }

    public void setEnabled(String key, boolean value) {
        switch (key) {
            case "HideApp":
            case "Sms":
            case "OutSms":
            case "InSms":
            case "OutCall":
            case "InCall":
            case "IMEI":
            case "Phone":
            case "Mac":
            case "Latitude":
            case "Longitude":
            case "Altitude":
            case "SSID":
            case "Serial":
            case "Subscriber":
            case "ID":
            case "GSF_ID":
            case "ScreenOff":
            case "Contacts":
            case "Calllog":
            case "Notify":
                prefs.edit().putBoolean(key + "_enable", value).commit();
                break;
        }
    }

    /**
     * Known keys default to true when never stored, and an unknown key gives false.
     */
    public boolean isEnabled(String key) {
        boolean value = false;
        switch (key) {
            case "HideApp":
                value = prefs.getBoolean(key + "_enable", true);
                break;
            case "IMEI":
            case "Phone":
            case "Mac":
            case "Sms":
            case "OutSms":
            case "InSms":
            case "OutCall":
            case "InCall":
            case "SSID":
            case "Latitude":
            case "Longitude":
            case "Altitude":
            case "Contacts":
            case "Calllog":
            case "GSF_ID":
            case "ID":
            case "Subscriber":
            case "Serial":
            case "Notify":
            case "ScreenOff":
                value = prefs.getBoolean(key + "_enable", true);
                break;
        }
        return value;
    }

    /**
     * Returns the commit result, or false when prefs is null.
     */
    public boolean setGlobalEnabled( boolean state){
        Log.e("tooken-global", "set:" + state);
        if( prefs != null) {
            return prefs.edit().putBoolean("global_enable", state).commit();
        }
        return false;
    }

    /**
     * Unknown keys return an empty string. Phone goes through readPhone, so it can fall back to
     * the telephony number or the fixed default.
     */
    public String getValue(String key) {
        String value = "";
        switch (key) {
            case "IMEI":
            case "Longitude":
            case "Latitude":
                value = loadDataOr(key, "");
                break;
            case "Phone":
                value = readPhone();
                break;
        }
        return value;
    }

    public void initDefaults(){


        // Runs only while the first-use flag is set and clears it at the end, so these defaults
        // are written once and do not overwrite later changes.
        if( Prefs.isFirstUserModel()) {

            setGlobalEnabled(true);
            {
                setEnabled("Phone", true);
                // On first use no phone value is stored yet, so readPhone reads the line number,
                // and that masked value becomes the stored one.
                setValue("Phone", readPhone());
                setEnabled("Latitude", true);
                setValue("Latitude", "39.9091");
                setEnabled("Longitude", true);
                setValue("Longitude", "116.396788");
                Prefs.setCityIndex(0);
                setEnabled("IMEI", true);
                setValue("IMEI", readImei());



            }

            {
                setEnabled("Sms", true);
                setEnabled("Contacts", true);
                setEnabled("Calllog", true);
                setEnabled("OutSms", true);
                setEnabled("InSms", true);
                setEnabled("OutCall", true);
                setEnabled("InCall", true);
                setEnabled("Notify", true);

                setEnabled("HideApp", false);
                setEnabled("ScreenOff", true);  // enabled by default
            }

            Prefs.setFirstUserModel( false);
        }
    }

    /**
     * Defaults to true when the switch was never set or when prefs is null.
     */
    public boolean isGlobalEnabled(){
        boolean enabled = true;
        if( prefs != null) {
            enabled = prefs.getBoolean("global_enable", true);
            Log.e("tooken-global", "get:" + enabled);
        }
        return enabled;
    }

    /**
     * Returns "longitude,latitude", each passed through NumberParser.parseRounded. When no
     * longitude is stored, the default pair is written to prefs first.
     */
    public String getLocation() {
        String longitude = loadData("Longitude");
        String latitude = loadData("Latitude");
        if (longitude == null) {
            latitude = "39.9091";
            longitude = "116.396788";
            setValue( "Longitude", longitude);
            setValue( "Latitude", latitude);
        }
        return NumberParser.parseRounded(longitude) + "," + NumberParser.parseRounded(latitude);
    }
}
