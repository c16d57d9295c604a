/*
 * Resumption object for VelmeviaApi.getNotificationSettingsList, a method taking only its
 * continuation: invokeSuspend saves the value to result, sets state's sign bit (2 becomes
 * 0x80000002) and re-enters the method.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetNotificationSettingsListContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final VelmeviaApi api;

    public GetNotificationSettingsListContinuation(VelmeviaApi gotiiapi, c_2 continuation) {
        super(continuation);
        api = gotiiapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getNotificationSettingsList(this);
    }
}
