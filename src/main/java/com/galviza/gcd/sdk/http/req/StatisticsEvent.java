package com.galviza.gcd.sdk.http.req;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event: its name and the properties added to it, in order.
 */
public class StatisticsEvent {
    public final String eventName;
    public final Map<String, String> properties = new LinkedHashMap<>();

    public StatisticsEvent(String eventName) {
        this.eventName = eventName;
    }

    public StatisticsEvent add(String key, String value) {
        properties.put(key, value);
        return this;
    }
}
