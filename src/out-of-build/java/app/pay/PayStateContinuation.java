/*
 * Saves the coroutine state for PayViewModel.refreshAmount. invokeSuspend stores the resumed
 * value, sets the sign bit of label, and re-enters that static method with the owner, null
 * arguments and this object.
 */
package app.pay;

import gp.c_2;

public final class PayStateContinuation extends c_2 {
    public Object result;
    public int label;
    public final PayViewModel owner;

    public PayStateContinuation(PayViewModel payViewModel, c_2 continuation) {
        super(continuation);
        this.owner = payViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PayViewModel.refreshAmount(this.owner, null, null, null, this);
    }
}
