/*
 * Continuation for VelmeviaApi.getActivityDetail: the resume value is kept in result, state's top
 * bit is set (3 becomes 0x80000003), and getActivityDetail is called again with 0L and itself.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetActivityDetailContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final VelmeviaApi api;

    public GetActivityDetailContinuation(VelmeviaApi gotiiapi, c_2 continuation) {
        super(continuation);
        api = gotiiapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getActivityDetail(0L, this);
    }
}
