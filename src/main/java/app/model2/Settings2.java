/*
 * Abstract base giving each subclass a label that starts null and a window built with flags 0x7,
 * which zeroes both bounds.
 */
package app.model2;

public abstract class Settings2 {
    public String label;
    public TimeWindow window;

    public Settings2() {
        this.label = null;
        this.window = new TimeWindow(0x7, 0L, 0L);
    }
}
