/*
 * Saves the coroutine state for PayResultViewModel.findLatestFinishedTask. It keeps an order list
 * and an int across suspension. invokeSuspend stores the resumed value, sets the sign bit of
 * label, and re-enters that static method with the owner and this object.
 */
package app.pay;

import gp.c_2;

import java.util.List;

public final class FetchOrdersContinuation extends c_2 {
    public int savedInt;
    public List orders;
    public Object result;
    public int label;
    public final PayResultViewModel owner;

    public FetchOrdersContinuation(PayResultViewModel payResultViewModel, c_2 continuation) {
        super(continuation);
        this.owner = payResultViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PayResultViewModel.findLatestFinishedTask(this.owner, this);
    }
}
