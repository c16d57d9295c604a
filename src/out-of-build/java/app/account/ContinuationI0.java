/*
 * Holds the state of a suspended AssetRepository.isAvailable call. invokeSuspend stores the
 * resumed value, sets label's sign bit with Integer.MIN_VALUE, and re-enters isAvailable(this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationI0 extends ContinuationImpl {
    public Object result;
    public int label;
    public final AssetRepository owner;

    public ContinuationI0(AssetRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isAvailable(this);
    }
}
