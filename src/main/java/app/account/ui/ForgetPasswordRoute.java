/*
 * Route for the forgotten-password flow, named by the fixed string "forgetPassword".
 */
package app.account.ui;

public final class ForgetPasswordRoute extends SkuDetailViewModel {
    public final String routeName;

    public ForgetPasswordRoute() {
        this.routeName = "forgetPassword";
    }
}
