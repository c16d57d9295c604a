/*
 * Continuation for CouponApi.confirmOrderCouponInfo; invokeSuspend stores the resumed value in
 * result, sets the high bit of state while keeping its lower bits, and repeats the call with two
 * nulls.
 */
package app.velmevia.api;

import gp.c_2;

public final class ConfirmOrderCouponInfoContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final CouponApi api;

    public ConfirmOrderCouponInfoContinuation(CouponApi couponapi, c_2 continuation) {
        super(continuation);
        api = couponapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.confirmOrderCouponInfo(null, null, this);
    }
}
