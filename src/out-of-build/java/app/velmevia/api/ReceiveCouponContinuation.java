/*
 * Continuation for CouponApi.receiveCoupon: invokeSuspend writes the incoming value to result, ORs
 * the sign bit into state and calls receiveCoupon(0L, this) again, passing any ApiException up.
 */
package app.velmevia.api;

import gp.c_2;

public final class ReceiveCouponContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final CouponApi api;

    public ReceiveCouponContinuation(CouponApi couponapi, c_2 continuation) {
        super(continuation);
        api = couponapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.receiveCoupon(0L, this);
    }
}
