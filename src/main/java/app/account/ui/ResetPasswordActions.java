/*
 * Runs one of two reset-password actions, chosen by kind, and both read the account and region
 * code from the activity's reset view model. Kind 0 submits the new password through the auth view
 * model's resetPassword, along with a route name read from the SkuDetailViewModel. Any other kind
 * asks for a new captcha and then records the resend click. Both return kotlin.Unit.
 */
package app.account.ui;

import app.analytics.Analytics;
import com.welnorix.geniex.account.ResetPasswordActivity;

public final class ResetPasswordActions implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ResetPasswordActivity resetPasswordActivity;
    public final SkuDetailViewModel skuDetailViewModel;

    public ResetPasswordActions(ResetPasswordActivity resetPasswordActivity, SkuDetailViewModel skuDetailViewModel, int kind) {
        this.kind = kind;
        this.resetPasswordActivity = resetPasswordActivity;
        this.skuDetailViewModel = skuDetailViewModel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SkuDetailViewModel skuDetailViewModel = this.skuDetailViewModel;
        ResetPasswordActivity resetPasswordActivity = this.resetPasswordActivity;
        switch (kind) {
            case 0: {
                int i = ResetPasswordActivity.NO_FLAGS;
                // A view model that is not a ForgetPasswordRoute makes this cast throw
                // ClassCastException before anything is sent.
                String str = ((ForgetPasswordRoute) skuDetailViewModel).routeName;
                // The password is read from passwordState when the action runs, not when it was
                // constructed.
                resetPasswordActivity.getAuthViewModel().resetPassword(resetPasswordActivity.getResetViewModel().getAccount(), str,
                        resetPasswordActivity.getResetViewModel().passwordState.getValue(), resetPasswordActivity.getResetViewModel().getRegionCode(), "");
                return unit;
            }
            default: {
                int i2 = ResetPasswordActivity.NO_FLAGS;
                // The purpose is the fixed string "forgetPassword". The analytics event is sent
                // only after sendCaptcha returns, and it uses the same route name as kind 0.
                AuthViewModel.sendCaptcha(resetPasswordActivity.getAuthViewModel(), resetPasswordActivity.getResetViewModel().getAccount(), "forgetPassword",
                        resetPasswordActivity.getResetViewModel().getRegionCode());
                Analytics.INSTANCE.trackResendClick(((ForgetPasswordRoute) skuDetailViewModel).routeName);
                return unit;
            }
        }
    }
}
