package app.payPass;

/**
 * DEFAULT and ALTERNATE are two distinct instances, each created once at class load.
 */
public final class PinPolicy extends InputMode {
    public static final PinPolicy DEFAULT = new PinPolicy();
    public static final PinPolicy ALTERNATE = new PinPolicy();
    /** The first entry of a new PIN: ALTERNATE, under the name the PIN pad's delete key uses. */
    public static final PinPolicy ENTER = ALTERNATE;
}
