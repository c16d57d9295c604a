/*
 * Holds the state of a suspended AccountBalance.syncAccounts call. invokeSuspend stores the
 * resumed value, sets label's sign bit with Integer.MIN_VALUE, and re-enters syncAccounts with
 * itself.
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationR0 extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountBalance owner;

    public ContinuationR0(AccountBalance owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncAccounts(this);
    }
}
