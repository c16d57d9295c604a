/*
 * Holds the state of a suspended IntegralRepository.checkPackageUpgrade call, with public
 * iterator, index and key fields kept on this object between resumptions. invokeSuspend stores the
 * resumed value, sets label's sign bit, and re-enters checkPackageUpgrade(null, this).
 */
package app.account;

import gp.ContinuationImpl;

import java.util.Iterator;

public final class ContinuationY0 extends ContinuationImpl {
    public Object result;
    public int label;
    public final IntegralRepository owner;
    public Iterator iterator;
    public int index;
    public String key;

    public ContinuationY0(IntegralRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkPackageUpgrade(null, this);
    }
}
