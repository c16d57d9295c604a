/*
 * Draws one payment status screen from PaymentStatusScreens: kind 0 closed, 1 pending, 2 failed,
 * and any other kind on hold. Every branch receives the same state, action and composer, plus the
 * stored flags with bit 0 set.
 */
package app.pay;

import pp.a_2;
import pp.e_2;

/** Recomposes one of the payment status screens, chosen by kind. */
public final class PayFlowContent implements e_2 {
    public final int kind;
    public final PayResultState state;
    public final a_2 action;
    public final int flags;

    /**
     * The parameter order differs from the field order: i becomes flags and i10 becomes kind.
     */
    public PayFlowContent(PayResultState payResultState, a_2 function0, int i, int i10) {
        this.kind = i10;
        this.state = payResultState;
        this.action = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m1.q composer = (m1.q) obj;
        ((Integer) obj2).intValue();
        int i = this.kind;
        a_2 function0 = this.action;
        PayResultState payResultState = this.state;
        switch (i) {
            case 0:
                PaymentStatusScreens.showPaymentClosed(payResultState, function0, composer, m1.r.D(this.flags | 1));
                break;
            case 1:
                PaymentStatusScreens.showPaymentPending(payResultState, function0, composer, m1.r.D(this.flags | 1));
                break;
            case 2:
                PaymentStatusScreens.showPaymentFailed(payResultState, function0, composer, m1.r.D(this.flags | 1));
                break;
            default:
                PaymentStatusScreens.showPaymentOnHold(payResultState, function0, composer, m1.r.D(this.flags | 1));
                break;
        }
        return ap.q.a;
    }
}
