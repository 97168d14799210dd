/*
 * Builds the encrypted, signed form that the request subclasses post to a server. A subclass's
 * buildRequest makes a random key string with buildKeyPart and appendSecret. buildPayload then
 * turns the buildParams output into a two-object JSON array through toJson and encrypts it with
 * 3DES under a key from deriveKey. buildSignedMap packs the action, a hash of the device and
 * client ids, the key string and the ciphertext into form fields. The key string travels in the
 * clear as "k", and it is all that deriveKey needs to rebuild the same 3DES key.
 */
package me.velnenia.sandbox.proxy.request;

import com.google.gjson.JSONArray;
import com.google.gjson.JSONObject;
import com.google.gjson.JSONString;
import com.google.gjson.JSONValue;

import java.util.HashMap;
import java.util.Map;

import me.velnenia.sandbox.common.Constants;
import me.velnenia.sandbox.common.DesEncryptor;
import me.velnenia.sandbox.common.Md5Hasher;
import me.velnenia.sandbox.proxy.device.DeviceInfo;
import me.velnenia.sandbox.proxy.device.InfoBase;

public class BaseRequest {

    protected int requestCount = 0;
    protected String action = "";
    /**
     * Subclasses overwrite this in their constructors with their own endpoint.
     */
    protected String url = "http://license.example/index.php/Log/UserLog";
    protected String deviceId;
    protected String clientId;

    /**
     * Both ids are read once from the DeviceInfo singleton, so this instance keeps the values from
     * the moment it was built.
     */
    public BaseRequest(String action) {
        DeviceInfo info = DeviceInfo.getInstance();
        this.deviceId = info.getAndroidId();
        this.clientId = info.getIpAddress();
        this.action = action;
    }

    /**
     * Entries with a null value are left out, so an empty map still gives an array of an empty
     * object followed by the object holding the fixed validate token. The data object always comes
     * first and the token object second.
     */
    public JSONValue toJson(Map<String, String> infoMap) {
        JSONArray array = new JSONArray();

        JSONObject jobj = new JSONObject();

        for (String key : infoMap.keySet()) {
            if (infoMap.get(key) != null)
                jobj.put(key, new JSONString(infoMap.get(key)));
        }
        array.add(jobj);

        JSONObject objt = new JSONObject();
        objt.put("validate", new JSONString("YOUR_VALIDATE_TOKEN"));

        array.add(objt);
        return array;
    }

    /**
     * If encryption throws, the stack trace is printed and an empty payload is returned, so the
     * caller still sends the form with an empty "d" field.
     */
    public String encryptPayload(String deriveKey, InfoBase info) {
        JSONArray map = (JSONArray) toJson(buildParams(info));
        String payload;
        try {
            payload = DesEncryptor.encrypt3Des(map.toString(), deriveKey);
        } catch (Exception e) {
            e.printStackTrace();
            payload = "";
        }
        return payload;
    }

    /**
     * keyPart must be the full string from appendSecret, because deriveKey takes its slice from
     * the characters after the first two.
     */
    protected String buildPayload(InfoBase info, String keyPart) {
        return encryptPayload(deriveKey(keyPart), info);
    }

    /**
     * "a" is added only when action is non-empty. "u" is the MD5 of device id followed by client
     * id, so the same pair always gives the same value.
     */
    public Map<String, String> buildSignedMap(String deviceId,
                                              String clientId, String payload, String keyPart) {
        Map<String, String> map = new HashMap<String, String>();
        map.clear();
        if (!"".equalsIgnoreCase(action)) {
            map.put("a", action);
        }
        map.put("u", Md5Hasher.md5(deviceId + clientId));
        map.put("k", keyPart);
        map.put("d", payload);
        return map;
    }

    /**
     * Returns null here. DailyUsageRequest and LicenseCheckRequest override it to supply the map
     * that toJson iterates.
     */
    public Map<String, String> buildParams(InfoBase info) {

        return null;
    }

    /**
     * Appends 32 random characters from Constants.ALPHANUMERIC, so a two-character key part
     * becomes 34 characters: a 2-character header and a 32-character body for deriveKey.
     */
    public String appendSecret(String dynamicKey) {
        String secret = DeviceInfo.randomString(Constants.ALPHANUMERIC, 32);
        String key = dynamicKey + secret;
        return key;
    }

    public Map<String, String> buildRequest(InfoBase info) {

        return null;
    }

    /**
     * Makes two random characters, the first from Constants.DIGITS and the second from
     * Constants.HEX_CHARS. deriveKey reads them as the start and the length of its slice.
     */
    protected String buildKeyPart() {

        String hex1 = DeviceInfo.randomString(Constants.DIGITS, 1);
        String hex2 = DeviceInfo.randomString(Constants.HEX_CHARS, 1);

        return hex1 + hex2;
    }

    // The first two hex digits give the offset and length of the slice taken from the rest of the key
    protected String deriveKey(String keyHeader) {
        String keyBody = keyHeader.substring(2, keyHeader.length());
        // Integer.parseInt throws NumberFormatException for a non-hex character, and substring
        // throws if start + len passes the body's length. For example, start 9 and len 15 end at
        // 24, which is within a 32-character body.
        int start = Integer.parseInt(keyHeader.substring(0, 1), 16);
        int len = Integer.parseInt(keyHeader.substring(1, 2), 16);
        // Example: header "3a" gives start 3 and len 10, so body characters 3 to 12 are taken. The
        // first 24 characters of MD5(APP_TAG + those ten) become the 3DES key.
        String partKey = keyBody.substring(start, start + len);
        return Md5Hasher.md5(Constants.APP_TAG + partKey).substring(0, 24);
    }
}
