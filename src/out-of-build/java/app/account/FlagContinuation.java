/*
 * Holds the state of a suspended IntegralRepository.fetchPointDetail call, with two public boolean
 * fields, first and second, kept on this object. invokeSuspend stores the resumed value, sets
 * label's sign bit, and re-enters fetchPointDetail(false, false, this).
 */
package app.account;

import gp.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IntegralRepository owner;
    public boolean first;
    public boolean second;

    public FlagContinuation(IntegralRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPointDetail(false, false, this);
    }
}
