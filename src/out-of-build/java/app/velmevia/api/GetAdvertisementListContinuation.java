/*
 * Continuation used by VelmeviaApi.getAdvertisementList: each invokeSuspend overwrites result with
 * the new value, ORs the sign bit into state and passes itself back into getAdvertisementList with
 * a null argument.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetAdvertisementListContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final VelmeviaApi api;

    public GetAdvertisementListContinuation(VelmeviaApi gotiiapi, c_2 continuation) {
        super(continuation);
        api = gotiiapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getAdvertisementList(null, this);
    }
}
