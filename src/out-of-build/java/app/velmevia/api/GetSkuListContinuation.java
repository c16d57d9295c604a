/*
 * Continuation for ShopApi.getSkuList: invokeSuspend stores its argument in result, sets state's
 * sign bit and calls getSkuList(0L, false, this) again, letting any ApiException from that call
 * pass through.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetSkuListContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final ShopApi api;

    public GetSkuListContinuation(ShopApi shopapi, c_2 continuation) {
        super(continuation);
        api = shopapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getSkuList(0L, false, this);
    }
}
