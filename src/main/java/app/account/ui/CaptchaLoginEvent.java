/*
 * Auth event for captcha login, carrying the fixed route name "captchaLogin".
 */
package app.account.ui;

public final class CaptchaLoginEvent extends AuthEvent {
    public final String routeName;

    public CaptchaLoginEvent() {
        this.routeName = "captchaLogin";
    }
}
