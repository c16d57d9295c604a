/*
 * Holds the state of a suspended DataRepository.loadExchangeInfo call, with a public handler field
 * of the same type. invokeSuspend stores the resumed value, sets label's sign bit, and re-enters
 * loadExchangeInfo(this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationE0 extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataRepository owner;
    public DataRepository handler;

    public ContinuationE0(DataRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadExchangeInfo(this);
    }
}
