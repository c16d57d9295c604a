/*
 * Holds the state of a suspended RewardRepository.fetchActivityTimer call. invokeSuspend stores
 * the resumed value, sets label's sign bit with Integer.MIN_VALUE, and re-enters
 * fetchActivityTimer(this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationP extends ContinuationImpl {
    public Object result;
    public int label;
    public final RewardRepository owner;

    public ContinuationP(RewardRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchActivityTimer(this);
    }
}
