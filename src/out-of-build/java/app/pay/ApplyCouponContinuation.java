/*
 * Saves the coroutine state for PayViewModel.fetchCalculateAmount. invokeSuspend stores the
 * resumed value, sets the sign bit of label, and calls that method again with null arguments and
 * this object.
 */
package app.pay;

import com.welnorix.velmevia.api.response.Coupon;

import gp.c_2;

public final class ApplyCouponContinuation extends c_2 {
    public Coupon amountCoupon;
    public Object result;
    public int label;
    public final PayViewModel owner;

    public ApplyCouponContinuation(PayViewModel payViewModel, c_2 continuation) {
        super(continuation);
        this.owner = payViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchCalculateAmount(null, null, null, this);
    }
}
