package app.account.ui;

import app.ui.lambda.ComposeLambda;
import app.theme.AppThemeKt;
import com.welnorix.geniex.account.ResetPasswordActivity;

// Composable content of the reset password screen; kind 0 wraps kind 1 in the app theme.
public final class ResetPasswordContent implements pp.e_2 {
    public final int kind;
    public final ResetPasswordActivity resetPasswordActivity;

    public ResetPasswordContent(ResetPasswordActivity resetPasswordActivity, int kind) {
        this.kind = kind;
        this.resetPasswordActivity = resetPasswordActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        ap.q unit = ap.q.a;
        ResetPasswordActivity resetPasswordActivity = this.resetPasswordActivity;
        // Kind 0 wraps a kind 1 instance in the theme; any other kind draws the reset flow.
        switch (kind) {
            case 0: {
                m1.q composer = (m1.q) obj;
                int changedFlags = (Integer) obj2;
                int i2 = ResetPasswordActivity.NO_FLAGS;
                if (composer.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                    AppThemeKt.AppThemeWrapper(false, u1.i_2.c(1524488423, new ResetPasswordContent(resetPasswordActivity, 1), composer), composer, 48);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
            default: {
                m1.q composer2 = (m1.q) obj;
                int changedFlags = (Integer) obj2;
                int i3 = ResetPasswordActivity.NO_FLAGS;
                if (composer2.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // The current routeState value is read on every pass and handed to c0.k_2.b as
                    // its first argument.
                    SkuDetailViewModel skuDetailViewModel = (SkuDetailViewModel) resetPasswordActivity.getResetViewModel().routeState.getValue();
                    boolean changed = composer2.h(resetPasswordActivity);
                    Object rememberedValue = composer2.L();
                    // The ResetPasswordEventHandler is rebuilt only when h reports the activity
                    // changed or nothing is stored yet; otherwise the remembered one is reused
                    // across passes.
                    if (changed || rememberedValue == m1.l_2.a) {
                        rememberedValue = new ResetPasswordEventHandler(resetPasswordActivity, 4);
                        composer2.h0(rememberedValue);
                    }
                    c0.k_2.b(skuDetailViewModel, null, (pp.c_2) rememberedValue, null, null, null,
                            u1.i_2.c(-1034114221, new ComposeLambda(3, resetPasswordActivity), composer2), composer2, 1572864, 58);
                } else {
                    com.welnorix.geniex.R();
                }
                return unit;
            }
        }
    }
}
