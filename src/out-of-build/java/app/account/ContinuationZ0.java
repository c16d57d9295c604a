/*
 * Holds the state of a suspended IntegralRepository.markStageObtained call, with public stageId
 * and items fields kept on this object between resumptions. invokeSuspend stores the resumed
 * value, sets label's sign bit, and re-enters markStageObtained(0L, null, this).
 */
package app.account;

import gp.ContinuationImpl;

import java.util.List;

public final class ContinuationZ0 extends ContinuationImpl {
    public Object result;
    public int label;
    public final IntegralRepository owner;
    public long stageId;
    public List items;

    public ContinuationZ0(IntegralRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.markStageObtained(0L, null, this);
    }
}
