/*
 * Holds the state of a suspended AssetRepository.loadDirectAssets call, with a public handler
 * field of the same type. invokeSuspend stores the resumed value, sets label's sign bit, and
 * re-enters loadDirectAssets(false, this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationJ0 extends ContinuationImpl {
    public Object result;
    public int label;
    public final AssetRepository owner;
    public AssetRepository handler;

    public ContinuationJ0(AssetRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadDirectAssets(false, this);
    }
}
