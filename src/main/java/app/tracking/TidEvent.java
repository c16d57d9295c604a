/*
 * Mutable event record whose string form shows only the event name and its timestamp.
 */
package app.tracking;

public final class TidEvent {
    public String event;
    public int priority;
    public String source;
    public long timestamp;

    public String toString() {
        return "TidEvent{event='" + this.event + "', ts=" + this.timestamp + '}';
    }
}
