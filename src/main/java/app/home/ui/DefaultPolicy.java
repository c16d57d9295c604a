/*
 * A final ModelFactory subtype that offers two separate shared instances, DEFAULT and ALTERNATE.
 */
package app.home.ui;

public final class DefaultPolicy extends ModelFactory{
    public static final DefaultPolicy DEFAULT;
    public static final DefaultPolicy ALTERNATE;

    static {
        // Both are built once when the class loads, so every reader of either field sees the same
        // object.
        DEFAULT = new DefaultPolicy();
        ALTERNATE = new DefaultPolicy();
    }
}
