package app.pay;

import com.welnorix.velmevia.pay.PayActivity;

import pp.a_2;
import pp.e_2;
import app.theme.AppTheme;

/** Composable content of the pay screen; kind selects the dialogs or the theme wrapper. */
public final class PayScreenContent implements e_2 {
    public final int kind;
    public final PayActivity activity;

    public PayScreenContent(PayActivity payActivity, int i) {
        this.kind = i;
        this.activity = payActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m1.q composer = (m1.q) obj;
        int flags = (Integer) obj2;
        int i = this.kind;
        ap.q unit = ap.q.a;
        PayActivity payActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultIndex = PayActivity.DEFAULT_INDEX;
                // Dialogs are drawn only when the flag-bit check passes; otherwise composer.R is
                // called and neither dialog is emitted.
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    PayViewModel viewModel = payActivity.getViewModel();
                    boolean changed = composer.h(payActivity);
                    Object rememberedValue = composer.L();
                    m1.e_2 composerEmpty = m1.l_2.a;
                    // A new PayActivityLambda is built only when the activity changed or nothing
                    // was remembered yet; otherwise the stored one is reused, so the dialogs get
                    // the same callback across recompositions.
                    if (changed || rememberedValue == composerEmpty) {
                        rememberedValue = new PayActivityLambda(payActivity, 6);
                        composer.h0(rememberedValue);
                    }
                    a_2 function0 = (a_2) rememberedValue;
                    boolean changed2 = composer.h(payActivity);
                    Object rememberedValue2 = composer.L();
                    if (changed2 || rememberedValue2 == composerEmpty) {
                        rememberedValue2 = new PayActivityLambda(payActivity, 7);
                        composer.h0(rememberedValue2);
                    }
                    // Kinds 6 and 7 go to the shop state dialog and kind 8 to the coupon page.
                    // Each kind number must match its slot.
                    PaymentStatusScreens.showShopStateDialog(viewModel, function0, (a_2) rememberedValue2, composer, 0);
                    // getViewModel is called again on the same activity instead of reusing the
                    // first result.
                    PayViewModel viewModel2 = payActivity.getViewModel();
                    boolean changed3 = composer.h(payActivity);
                    Object rememberedValue3 = composer.L();
                    if (changed3 || rememberedValue3 == composerEmpty) {
                        rememberedValue3 = new PayActivityLambda(payActivity, 8);
                        composer.h0(rememberedValue3);
                    }
                    PaymentStatusScreens.showCouponPage(viewModel2, (a_2) rememberedValue3, composer, 0);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            default: {
                int defaultIndex = PayActivity.DEFAULT_INDEX;
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    // Any kind other than 0 wraps a kind 0 instance in the theme, so the dialogs
                    // render themed.
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(-908165812, new PayScreenContent(payActivity, 0), composer), composer, 48);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
        }
        return unit;
    }
}
