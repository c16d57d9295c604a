/*
 * Lets a caller ask whether damping is enabled and whether it is locked.
 */
package ui.damping;

public interface DampingCallback {
    boolean isDampingEnabled();

    boolean isDampingLocked();
}
