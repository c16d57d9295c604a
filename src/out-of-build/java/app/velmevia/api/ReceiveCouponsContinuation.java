/*
 * Resumes CouponApi.receiveCoupons: the value passed in is stored in result, the top bit of state
 * is set while lower bits stay, and receiveCoupons(null, this) is invoked again.
 */
package app.velmevia.api;

import gp.c_2;

public final class ReceiveCouponsContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final CouponApi api;

    public ReceiveCouponsContinuation(CouponApi couponapi, c_2 continuation) {
        super(continuation);
        api = couponapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.receiveCoupons(null, this);
    }
}
