/*
 * Holds the state of a suspended AccountBalance.registerAccount call. invokeSuspend stores the
 * resumed value, sets label's sign bit with Integer.MIN_VALUE, and re-enters registerAccount(null,
 * this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationQ extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountBalance owner;

    public ContinuationQ(AccountBalance owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.registerAccount(null, this);
    }
}
