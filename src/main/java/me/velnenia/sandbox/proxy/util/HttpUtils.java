/*
 * Posts a map as a URL-encoded UTF-8 form and returns the response body.
 */
package me.velnenia.sandbox.proxy.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
    /**
     * Because the method is static synchronized, only one post runs at a time in the process.
     * Pairs are added in the map's iteration order, and a new DefaultHttpClient is built for each
     * call. A 200 status returns the body decoded as UTF-8, any other status returns an empty
     * string, and an IOException from the connection goes to the caller.
     */
    public static synchronized String postForm(String url,
                                               Map<String, String> data) throws IOException {
        HttpPost postRequest = new HttpPost(url);
        List<org.apache.http.NameValuePair> params = new ArrayList<org.apache.http.NameValuePair>();
        params.clear();
        for (String key : data.keySet()) {
            params.add(new BasicNameValuePair(key, data.get(key)));
        }
        postRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse res = httpClient.execute(postRequest);
        if (res.getStatusLine().getStatusCode() == 200) {
            String result = EntityUtils.toString(res.getEntity(), "UTF-8");
            return result;
        } else {
            return "";
        }
    }
}
