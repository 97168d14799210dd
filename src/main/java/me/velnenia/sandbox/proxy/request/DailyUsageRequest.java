/*
 * Sends a daily usage report to its own endpoint through the shared BaseRequest encryption path.
 * send passes no info object, so buildParams gets null, fails the Pair check and returns an empty
 * map. The encrypted array then holds only an empty object and the validate token.
 */
package me.velnenia.sandbox.proxy.request;

import java.util.HashMap;
import java.util.Map;

import me.velnenia.sandbox.proxy.device.InfoBase;
import me.velnenia.sandbox.proxy.device.Pair;
import me.velnenia.sandbox.proxy.util.HttpUtils;

public class DailyUsageRequest extends BaseRequest {

    public DailyUsageRequest() {
        super("daily");
        url = "http://license.example/appusePrivacy.php";
    }

    /**
     * Failures are printed and give an empty string, which is also what HttpUtils.postForm returns
     * for a non-200 status.
     */
    public String send() {
        Map<String, String> map = buildRequest(null);
        String result = "";
        try {
            result = HttpUtils.postForm(url, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Map<String, String> buildParams(InfoBase info) {
        Map<String, String> map = new HashMap<String, String>();
        map.clear();
        // Given a Pair, its width goes under "an" and its height under "i", both as decimal
        // strings.
        if(info instanceof Pair) {
            Pair pair = (Pair)info;
            map.put("an", String.valueOf(pair.getWidth()));
            map.put("i", String.valueOf(pair.getHeight()));
        }
        return map;
    }

    @Override
    public Map<String, String> buildRequest(InfoBase info) {
        // Each call draws a fresh key part, so two sends never share a 3DES key except by chance.
        String keyPart = buildKeyPart();
        keyPart = appendSecret(keyPart);
        String payload = buildPayload(info, keyPart);
        return buildSignedMap(deviceId, clientId, payload,
                keyPart);
    }
}
