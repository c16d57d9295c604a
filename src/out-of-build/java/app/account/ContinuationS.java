/*
 * Holds the state of a suspended FreeDataConfigHolder.updateRewardState call. invokeSuspend stores
 * the resumed value, ORs Integer.MIN_VALUE into label, and re-enters updateRewardState(false,
 * false, this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationS extends ContinuationImpl {
    public Object result;
    public int label;
    public final FreeDataConfigHolder owner;

    public ContinuationS(FreeDataConfigHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateRewardState(false, false, this);
    }
}
