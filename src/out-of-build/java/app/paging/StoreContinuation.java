/*
 * Holds resume state, including a key, for PagedFetcher.load. invokeSuspend saves the value and
 * re-enters load, passing this object.
 */
package app.paging;

import app.task2.PageIndexProvider;

import gp.c_2;

public final class StoreContinuation extends c_2 {
    public PageIndexProvider result;
    public String key;
    public Object value;
    public int label;
    public final PagedFetcher owner;

    public StoreContinuation(PagedFetcher owner, c_2 bc) {
        super(bc);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Only the sign bit changes, and the other bits of label stay.
        label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
