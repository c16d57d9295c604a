/*
 * Keeps the arguments of a recharge form and, when invoked with a composer and flags, hands them
 * to RechargeScreenKt.RechargeContent.
 */
package app.balance4;

import app.executor.RechargeScreenKt;

import java.util.List;
import pp.c_2;
import pp.e_2;

public final class PaymentFormContent implements e_2 {
    public final String amount;
    public final String currency;
    public final String method;
    public final c_2 onCancel;
    public final c_2 onError;
    public final c_2 onSuccess;
    public final b2.r request;
    public final String title;
    public final String token;
    public final List options;
    public final String hint;

    /**
     * The constructor takes request, amount, currency, method, token, options, title, onSuccess,
     * hint, onCancel and onError, and invoke passes them on in that same order.
     */
    public PaymentFormContent(b2.r modifier, String str, String str2, String str3, String str4, List list, String str5, c_2 function1, String str6, c_2 function12, c_2 function13, int i) {
        this.request = modifier;
        this.amount = str;
        this.currency = str2;
        this.method = str3;
        this.token = str4;
        this.options = list;
        this.title = str5;
        this.onSuccess = function1;
        this.hint = str6;
        this.onCancel = function12;
        this.onError = function13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m1.q composer = (m1.q) obj;
        ((Integer) obj2).intValue();
        // The flag value comes from m1.r.D with a fixed argument rather than from the incoming
        // Integer.
        int i = m1.r.D(1);
        RechargeScreenKt.RechargeContent(this.request, this.amount, this.currency, this.method, this.token, this.options, this.title, this.onSuccess, this.hint, this.onCancel, this.onError, composer, i);
        return ap.q.a;
    }
}
