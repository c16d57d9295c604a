/*
 * Stateless auth event kept as one shared instance, which AuthEvent.Idle reuses.
 */
package app.account.ui;

public final class EmailAuthEvent extends AuthEvent {
    public static final EmailAuthEvent INSTANCE = new EmailAuthEvent();
}
