/*
 * Resumes VelmeviaApi.getPaidReward: invokeSuspend keeps the value in result, ORs 0x80000000 into
 * state and calls getPaidReward(0L, 0L, this) again, so any ApiException from that call leaves
 * invokeSuspend.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetPaidRewardContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final VelmeviaApi api;

    public GetPaidRewardContinuation(VelmeviaApi gotiiapi, c_2 continuation) {
        super(continuation);
        api = gotiiapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getPaidReward(0L, 0L, this);
    }
}
