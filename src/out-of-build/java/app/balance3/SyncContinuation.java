/*
 * Holds resume state for RedeemRecordQuery.load. invokeSuspend keeps the resumed value in value
 * and re-enters load, passing null and this object.
 */
package app.balance3;

import app.task2.PageIndexProvider;

import gp.c_2;

public final class SyncContinuation extends c_2 {
    public PageIndexProvider result;
    public Object value;
    public int label;
    public final RedeemRecordQuery owner;

    public SyncContinuation(RedeemRecordQuery owner, c_2 bc) {
        super(bc);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Adds the sign bit and leaves every lower bit of label unchanged.
        label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
