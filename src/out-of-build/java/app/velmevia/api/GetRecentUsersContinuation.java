/*
 * Continuation for VelmeviaApi.getRecentUsers: the value given to invokeSuspend is stored in
 * result, state has bit 31 set on top of its current bits, and getRecentUsers(this) runs again.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetRecentUsersContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final VelmeviaApi api;

    public GetRecentUsersContinuation(VelmeviaApi gotiiapi, c_2 continuation) {
        super(continuation);
        api = gotiiapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getRecentUsers(this);
    }
}
