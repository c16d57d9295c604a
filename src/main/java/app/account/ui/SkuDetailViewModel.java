package app.account.ui;

/**
 * A step of the reset-password flow (phone entry, SMS code, new password, then back to log in or
 * sign up); the screen switches its content on the current step's type.
 */
public abstract class SkuDetailViewModel {
    /** The step the flow starts on: entering the phone number. */
    public static final SkuDetailViewModel Initial = new DefaultAuthRoute();
}
