/*
 * Holds the state of a suspended DataRepository.loadCities call. invokeSuspend stores the resumed
 * value, sets label's sign bit with Integer.MIN_VALUE, and re-enters loadCities(0L, this).
 */
package app.account;

import gp.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataRepository owner;

    public DelayContinuation(DataRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCities(0L, this);
    }
}
