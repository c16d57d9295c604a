package app.account.ui;

/**
 * Base type for auth events. Callers cast it down to the concrete subtype.
 */
public abstract class AuthEvent {
    /**
     * The state a login form starts in: account and password, the one step that has no event of
     * its own.
     */
    public static final AuthEvent Idle = EmailAuthEvent.INSTANCE;
}
