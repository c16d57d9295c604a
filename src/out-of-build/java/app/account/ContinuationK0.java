/*
 * Holds the state of a suspended AssetRepository.getStatus call. invokeSuspend stores the resumed
 * value, sets label's sign bit with Integer.MIN_VALUE, and re-enters getStatus(this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationK0 extends ContinuationImpl {
    public Object result;
    public int label;
    public final AssetRepository owner;

    public ContinuationK0(AssetRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getStatus(this);
    }
}
