/*
 * Carries CouponApi.getCouponCenterList over a suspension; invokeSuspend records the resume value
 * in result, raises the top bit of state while keeping the rest, and calls
 * getCouponCenterList(this), ApiException propagating.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetCouponCenterListContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final CouponApi api;

    public GetCouponCenterListContinuation(CouponApi couponapi, c_2 continuation) {
        super(continuation);
        api = couponapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getCouponCenterList(this);
    }
}
