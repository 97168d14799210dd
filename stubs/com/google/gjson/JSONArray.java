/*
 * Stand-in for the JSON builder com.google.gjson, which no registry here serves: an array.
 */
package com.google.gjson;

import java.util.ArrayList;
import java.util.List;

public class JSONArray extends JSONValue {

    private final List<JSONValue> items = new ArrayList<JSONValue>();

    public boolean add(JSONValue value) {
        return items.add(value);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[");
        for (JSONValue item : items) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append(item);
        }
        return out.append(']').toString();
    }
}
