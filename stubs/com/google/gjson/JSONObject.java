/*
 * Stand-in for the JSON builder com.google.gjson, which no registry here serves: an object whose
 * members keep the order they were put in.
 */
package com.google.gjson;

import java.util.LinkedHashMap;
import java.util.Map;

public class JSONObject extends JSONValue {

    private final Map<String, JSONValue> members = new LinkedHashMap<String, JSONValue>();

    public JSONValue put(String key, JSONValue value) {
        return members.put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, JSONValue> member : members.entrySet()) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append(new JSONString(member.getKey())).append(':').append(member.getValue());
        }
        return out.append('}').toString();
    }
}
