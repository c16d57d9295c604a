// Stand-in for NoHttp's headers (see NoHttp): header names, case-insensitive, to their values.
package com.yanzhenjie.nohttp;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Headers extends TreeMap<String, List<String>> {
    public Headers() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    /** Sets the header to this one value. */
    public void set(String key, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        put(key, values);
    }

    /** The first value of the header, or null. */
    public String getValue(String key) {
        List<String> values = get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
