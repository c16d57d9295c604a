/*
 * Precomputes a table from Lifecycle.Event ordinal to a case number: ON_RESUME gives 1, ON_PAUSE
 * 2, ON_DESTROY 3, and every other event 0.
 */
package app.lifecycle.util;

import androidx.lifecycle.Lifecycle;

// Switch case indices for lifecycle events
public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] cases = new int[Lifecycle.Event.values().length];
        // Each assignment is caught on its own, so a missing constant leaves only its slot at 0.
        try {
            cases[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = cases;
    }
}
