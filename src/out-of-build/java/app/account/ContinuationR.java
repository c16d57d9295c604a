/*
 * Holds the state of a suspended FreeDataConfigHolder.fetchFreeDataConfig call, with a public
 * handler field of the same type. invokeSuspend stores the resumed value, sets label's sign bit,
 * and re-enters fetchFreeDataConfig(false, this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationR extends ContinuationImpl {
    public Object result;
    public int label;
    public final FreeDataConfigHolder owner;
    public FreeDataConfigHolder handler;

    public ContinuationR(FreeDataConfigHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchFreeDataConfig(false, this);
    }
}
