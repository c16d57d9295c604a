/*
 * Holds resume state and a key for PagedFetcher.load. invokeSuspend records the resumed value and
 * calls load with null and this object.
 */
package app.paging;

import app.task2.PageIndexProvider;

import gp.c_2;

public final class KeyContinuation extends c_2 {
    public PageIndexProvider result;
    public String key;
    public Object value;
    public int label;
    public final PagedFetcher owner;

    public KeyContinuation(PagedFetcher owner, c_2 bc) {
        super(bc);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Sets the sign bit and keeps the lower bits of label.
        label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
