/*
 * Stateless auth event with no fields, kept as one shared instance.
 */
package app.account.ui;

public final class OtpAuthEvent extends AuthEvent {
    public static final OtpAuthEvent INSTANCE = new OtpAuthEvent();
}
