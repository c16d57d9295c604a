/*
 * Holds the state of a suspended RewardRepository.fetchBalanceAccount call. invokeSuspend stores
 * the resumed value, ORs Integer.MIN_VALUE into label, and re-enters fetchBalanceAccount(false,
 * this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationO extends ContinuationImpl {
    public Object result;
    public int label;
    public final RewardRepository owner;

    public ContinuationO(RewardRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchBalanceAccount(false, this);
    }
}
