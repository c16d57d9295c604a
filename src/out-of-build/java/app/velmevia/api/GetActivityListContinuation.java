/*
 * Resumes VelmeviaApi.getActivityList by storing the incoming value in result, turning on bit 31
 * of state without clearing lower bits, and calling getActivityList(null, this) once more.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetActivityListContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final VelmeviaApi api;

    public GetActivityListContinuation(VelmeviaApi gotiiapi, c_2 continuation) {
        super(continuation);
        api = gotiiapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getActivityList(null, this);
    }
}
