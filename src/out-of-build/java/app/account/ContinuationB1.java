/*
 * Holds the state of a suspended IntegralRepository.fetchIntegralMall call. invokeSuspend stores
 * the resumed value, sets label's sign bit through an OR with Integer.MIN_VALUE, and re-enters
 * fetchIntegralMall(false, this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationB1 extends ContinuationImpl {
    public Object result;
    public int label;
    public final IntegralRepository owner;

    public ContinuationB1(IntegralRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws ApiException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchIntegralMall(false, this);
    }
}
