/*
 * Resumes CouponApi.calculateCouponAmount: the incoming value goes to result and state gains its
 * sign bit (1 becomes 0x80000001) before the method is re-entered with nulls, 0L and this
 * continuation.
 */
package app.velmevia.api;

import gp.c_2;

public final class CalculateCouponAmountContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final CouponApi api;

    public CalculateCouponAmountContinuation(CouponApi couponapi, c_2 continuation) {
        super(continuation);
        api = couponapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.calculateCouponAmount(null, null, 0L, null, null, this);
    }
}
