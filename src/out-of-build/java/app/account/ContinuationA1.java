/*
 * Holds the state of a suspended IntegralRepository.fetchSignInRule call. invokeSuspend stores the
 * resumed value and calls fetchSignInRule(false, this) again.
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationA1 extends ContinuationImpl {
    public Object result;
    public int label;
    public final IntegralRepository owner;

    public ContinuationA1(IntegralRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the lower bits: a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSignInRule(false, this);
    }
}
