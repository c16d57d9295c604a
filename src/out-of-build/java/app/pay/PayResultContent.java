/*
 * Composes the pay result screen as three kinds of this class bound to one PayResultActivity. Kind
 * 0 wraps a kind-2 instance in AppTheme.AppThemeWrapper. Kind 1 draws CommonComponents.TopTitleBar
 * with the activity. Any other kind passes a kind-1 instance and a ComposeLambda of kind 10 to
 * e1_2.a. When its flag test fails, a branch calls composer.R() instead, and every branch returns
 * ap.q.a.
 */
package app.pay;

import com.welnorix.velmevia.pay.PayResultActivity;

import app.compose.lambdas.CommonComponents;
import i1.e1_2;
import pp.e_2;
import app.theme.AppTheme;
import app.balance4.ComposeLambda;

/** Composable content of the pay result screen; kind selects theme wrapper, title bar or scaffold. */
public final class PayResultContent implements e_2 {
    /**
     * The numbering differs from QrCodeScreenContent: here kind 1 is the title bar and the default
     * branch is the scaffold-style call.
     */
    public final int kind;
    public final PayResultActivity activity;

    public PayResultContent(PayResultActivity payResultActivity, int i) {
        this.kind = i;
        this.activity = payResultActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m1.q composer = (m1.q) obj;
        int flags = (Integer) obj2;
        int i = this.kind;
        ap.q unit = ap.q.a;
        PayResultActivity payResultActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultInt = PayResultActivity.DEFAULT_INT;
                // The test passes bit 0 of flags and whether the low two bits are not 2; if it
                // fails, composer.R() is the only call.
                if (!composer.O(flags & 1, (flags & 3) != 2)) {
                    composer.R();
                    break;
                } else {
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(459827050, new PayResultContent(payResultActivity, 2), composer), composer, 48);
                    break;
                }
            }
            case 1: {
                int defaultInt = PayResultActivity.DEFAULT_INT;
                if (!composer.O(flags & 1, (flags & 3) != 2)) {
                    composer.R();
                    break;
                } else {
                    CommonComponents.TopTitleBar(null, null, null, 0L, this.activity, null, composer, 0, 47);
                    break;
                }
            }
            // Any kind other than 0 and 1 lands here, including the kind 2 that the theme branch
            // creates.
            default: {
                int defaultInt = PayResultActivity.DEFAULT_INT;
                if (!composer.O(flags & 1, (flags & 3) != 2)) {
                    composer.R();
                    break;
                } else {
                    e1_2.a(null, u1.i_2.c(-207534042, new PayResultContent(payResultActivity, 1), composer), null, null, null, 0, 0L, 0L, null, u1.i_2.c(540405371, new ComposeLambda(10, payResultActivity), composer), composer, 805306416, 509);
                    break;
                }
            }
        }
        return unit;
    }
}
