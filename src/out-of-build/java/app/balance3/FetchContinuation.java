/*
 * Holds resume state for BalanceRecordLoader.load. invokeSuspend stores the resumed value and
 * calls load again, passing this object.
 */
package app.balance3;

import app.task2.PageIndexProvider;

import gp.c_2;

public final class FetchContinuation extends c_2 {
    public PageIndexProvider result;
    public Object value;
    public int label;
    public final BalanceRecordLoader owner;

    public FetchContinuation(BalanceRecordLoader owner, c_2 bc) {
        super(bc);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Sets the sign bit of label and leaves the lower bits unchanged.
        label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
