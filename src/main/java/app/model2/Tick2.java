/*
 * Immutable pair of an int count and a millisecond timestamp, stored without any validation.
 */
package app.model2;

public final class Tick2 {
    public final int count;
    public final long timestampMillis;

    public Tick2(int count, long timestampMillis) {
        this.count = count;
        this.timestampMillis = timestampMillis;
    }
}
