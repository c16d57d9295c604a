/*
 * Resumption step for VelmeviaApi.getAllNotificationList, which takes only the continuation:
 * invokeSuspend keeps the value in result, sets state's high bit and calls
 * getAllNotificationList(this); ApiException is passed on.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetAllNotificationListContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final VelmeviaApi api;

    public GetAllNotificationListContinuation(VelmeviaApi gotiiapi, c_2 continuation) {
        super(continuation);
        api = gotiiapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getAllNotificationList(this);
    }
}
