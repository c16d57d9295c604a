/*
 * Mutable start/end span that is created inactive; constructor flag bits can force either bound to
 * zero.
 */
package app.model2;

public final class TimeWindow {
    public long start;
    public long end;
    public boolean active;

    public TimeWindow(int flags, long start, long end) {
        // Bit 1 zeroes start and bit 2 zeroes end, so flags 3 or 0x7 give 0..0 whatever is passed.
        long _start = (flags & 1) != 0 ? 0 : start;
        long _end = (flags & 2) != 0 ? 0 : end;
        this.start = _start;
        this.end = _end;
        this.active = false;
    }
}
