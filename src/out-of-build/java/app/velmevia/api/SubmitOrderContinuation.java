/*
 * Continuation for OrderApi.submitOrder: invokeSuspend saves the resume value in result, sets
 * state's high bit (0 becomes 0x80000000) and re-calls submitOrder with two nulls, 0 and itself.
 */
package app.velmevia.api;

import gp.c_2;

public final class SubmitOrderContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final OrderApi api;

    public SubmitOrderContinuation(OrderApi orderapi, c_2 continuation) {
        super(continuation);
        api = orderapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.submitOrder(null, null, 0, this);
    }
}
