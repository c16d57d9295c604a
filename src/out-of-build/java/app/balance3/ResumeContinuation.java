/*
 * Holds resume state for HistoryFetcher.fetchRecords. invokeSuspend saves the value and calls
 * fetchRecords with zeros and this object.
 */
package app.balance3;

import gp.c_2;

public final class ResumeContinuation extends c_2 {
    public Object value;
    public int label;
    public final HistoryFetcher owner;

    public ResumeContinuation(HistoryFetcher owner, c_2 bc) {
        super(bc);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // The sign bit is added and the lower bits stay as they are.
        label |= Integer.MIN_VALUE;
        return owner.fetchRecords(0, 0, this);
    }
}
