/*
 * Mutable tracking record with JSON payloads and timing fields; toString prints tid and the event
 * JSON, and throws when event is null.
 */
package app.tracking;

import org.json.JSONObject;

public final class TrackingRecord {
    public JSONObject event;
    public JSONObject extra;
    public String message;
    public long startTime;
    public long tid;
    public int type;
    public String name;
    public long duration;
    public CounterStateChange span;

    public String toString() {
        return "tid = " + this.tid + ",event = " + this.event.toString();
    }
}
