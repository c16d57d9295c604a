/*
 * Holds the state of a suspended IntegralRepository.fetchTrafficTasks call. invokeSuspend stores
 * the resumed value, ORs Integer.MIN_VALUE into label, and re-enters fetchTrafficTasks(null,
 * this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationG1 extends ContinuationImpl {
    public Object result;
    public int label;
    public final IntegralRepository owner;

    public ContinuationG1(IntegralRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchTrafficTasks(null, this);
    }
}
