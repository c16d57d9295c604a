/*
 * Resumes VelmeviaApi.getRecommendConfig by saving the incoming value in result, ORing 0x80000000
 * into state and calling getRecommendConfig with null and this continuation; a thrown ApiException
 * leaves invokeSuspend unchanged.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetRecommendConfigContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final VelmeviaApi api;

    public GetRecommendConfigContinuation(VelmeviaApi gotiiapi, c_2 continuation) {
        super(continuation);
        api = gotiiapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getRecommendConfig(null, this);
    }
}
