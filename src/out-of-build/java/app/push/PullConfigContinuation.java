/*
 * Carries the suspended state of AssetUseRecordDao.buildQueryPlan as a Kotlin ContinuationImpl.
 * invokeSuspend saves the result, marks label and calls buildQueryPlan again with false and
 * itself.
 */
package app.push;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PullConfigContinuation extends ContinuationImpl {
    public boolean flag;
    public int type;
    public Object result;
    public int label;
    public final AssetUseRecordDao owner;

    public PullConfigContinuation(AssetUseRecordDao assetUseRecordDao, Continuation continuation) {
        super(continuation);
        this.owner = assetUseRecordDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the low bits, so label 1 turns into -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildQueryPlan(false, this);
    }
}
