/*
 * Resumption step for VelmeviaApi.getPayResultInfo: invokeSuspend records the value in result,
 * sets the high bit of state (4 becomes 0x80000004) and re-calls getPayResultInfo with three nulls
 * and itself.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetPayResultInfoContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final VelmeviaApi api;

    public GetPayResultInfoContinuation(VelmeviaApi gotiiapi, c_2 continuation) {
        super(continuation);
        api = gotiiapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getPayResultInfo(null, null, null, this);
    }
}
