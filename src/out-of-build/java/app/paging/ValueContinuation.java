/*
 * Holds resume state for UserCouponPageFetcher.load, with a key and a stage counter. invokeSuspend
 * stores the value and calls load with this object.
 */
package app.paging;

import app.task2.PageIndexProvider;

import gp.c_2;

public final class ValueContinuation extends c_2 {
    public PageIndexProvider result;
    public String key;
    public int stage;
    public Object value;
    public int label;
    public final UserCouponPageFetcher owner;

    public ValueContinuation(UserCouponPageFetcher owner, c_2 bc) {
        super(bc);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Adds the sign bit and leaves the lower bits of label unchanged.
        label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
