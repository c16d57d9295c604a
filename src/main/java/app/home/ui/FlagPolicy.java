/*
 * A ModelFactory subtype that holds one boolean, fixed when it is constructed.
 */
package app.home.ui;

public final class FlagPolicy extends ModelFactory{
    public final boolean enabled;

    public FlagPolicy(boolean flag) {
        enabled = flag;
    }
}
