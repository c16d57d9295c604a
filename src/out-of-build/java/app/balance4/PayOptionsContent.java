/*
 * Keeps the arguments for a recharge result card and, when invoked with a composer and flags,
 * forwards all ten fields to RechargeComponents.RechargeResultCard.
 */
package app.balance4;

import app.compose.lambdas.PayResult;
import app.recharge.RechargeComponents;
import pp.a_2;
import pp.e_2;

public final class PayOptionsContent implements e_2 {
    public final int resultType;
    public final String amount;
    public final String currency;
    public final String method;
    public final a_2 onBack;
    public final a_2 onHelp;
    public final a_2 onRetry;
    public final a_2 onViewOrder;
    public final String orderId;
    public final PayResult payParams;

    /**
     * Parameters fill fields in order: resultType, orderId, amount, currency, method, payParams,
     * then onViewOrder, onRetry, onBack and onHelp.
     */
    public PayOptionsContent(int i, String str, String str2, String str3, String str4, PayResult payResult, a_2 function0, a_2 function02, a_2 function03, a_2 function04, int i2) {
        this.resultType = i;
        this.orderId = str;
        this.amount = str2;
        this.currency = str3;
        this.method = str4;
        this.payParams = payResult;
        this.onViewOrder = function0;
        this.onRetry = function02;
        this.onBack = function03;
        this.onHelp = function04;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m1.q composer = (m1.q) obj;
        ((Integer) obj2).intValue();
        // The flag value given to the card comes from m1.r.D with a fixed argument, not from the
        // incoming Integer.
        int i = m1.r.D(805568513);
        RechargeComponents.RechargeResultCard(this.resultType, this.orderId, this.amount, this.currency, this.method, this.payParams, this.onViewOrder, this.onRetry, this.onBack, this.onHelp, composer, i);
        return ap.q.a;
    }
}
