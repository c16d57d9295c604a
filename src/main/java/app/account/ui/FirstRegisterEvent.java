/*
 * Auth event for first registration, carrying the fixed route name "firstRegister".
 */
package app.account.ui;

public final class FirstRegisterEvent extends AuthEvent {
    public final String routeName;

    public FirstRegisterEvent() {
        this.routeName = "firstRegister";
    }
}
