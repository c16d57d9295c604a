/*
 * Continuation for CouponApi.getCodeDetail: the value passed to invokeSuspend is saved in result,
 * state is ORed with 0x80000000, and getCodeDetail runs again with 0L, 0L, null and this.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetCodeDetailContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final CouponApi api;

    public GetCodeDetailContinuation(CouponApi couponapi, c_2 continuation) {
        super(continuation);
        api = couponapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getCodeDetail(0L, 0L, null, this);
    }
}
