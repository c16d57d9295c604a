package com.galviza.gcd.sdk.util;

import com.galviza.gcd.sdk.http.req.StatisticsEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the SDK's page and click events to the app's analytics.
 */
public class StatisticsUtil {

    private static final StatisticsUtil INSTANCE = new StatisticsUtil();

    public static StatisticsUtil get() {
        return INSTANCE;
    }

    public void logPageViewEvent(String eventName, String pageName) {
        logEvent(new StatisticsEvent(eventName).add("pageName", pageName));
    }

    public void logClickEvent(String eventName, String pageName, String elementName) {
        logEvent(new StatisticsEvent(eventName).add("pageName", pageName).add("elementName", elementName));
    }

    public void logEvent(StatisticsEvent event) {
        JSONObject properties = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : event.properties.entrySet()) {
                properties.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignored) {
            // keys are never null, so put cannot fail
        }
        SensorsDataAPI.sharedInstance().track(event.eventName, properties);
    }
}
