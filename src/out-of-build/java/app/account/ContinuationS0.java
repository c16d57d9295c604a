/*
 * Holds the state of a suspended AccountBalance.refreshBalance call, with public handler and flag
 * fields for use between resumptions. invokeSuspend stores the resumed value, sets label's sign
 * bit, and re-enters refreshBalance(false, this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationS0 extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountBalance owner;
    public AccountBalance handler;
    public boolean flag;

    public ContinuationS0(AccountBalance owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshBalance(false, this);
    }
}
