/*
 * Continuation for VelmeviaApi.getNotificationStatusList: the incoming value is written to result,
 * bit 31 of state is set without touching other bits, and the method is called with two nulls and
 * this.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetNotificationStatusListContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final VelmeviaApi api;

    public GetNotificationStatusListContinuation(VelmeviaApi gotiiapi, c_2 continuation) {
        super(continuation);
        api = gotiiapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getNotificationStatusList(null, null, this);
    }
}
