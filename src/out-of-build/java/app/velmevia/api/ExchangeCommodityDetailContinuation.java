/*
 * Resumption state for VelmeviaApi.exchangeCommodityDetail: invokeSuspend records its argument in
 * result, sets the sign bit of state and re-invokes the method with 0L, null and this
 * continuation, letting ApiException escape.
 */
package app.velmevia.api;

import gp.c_2;

public final class ExchangeCommodityDetailContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final VelmeviaApi api;

    public ExchangeCommodityDetailContinuation(VelmeviaApi gotiiapi, c_2 continuation) {
        super(continuation);
        api = gotiiapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.exchangeCommodityDetail(0L, null, this);
    }
}
