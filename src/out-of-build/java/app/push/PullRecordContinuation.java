/*
 * Carries the suspended state of AssetUseRecordDao.updateDailyLimit as a Kotlin ContinuationImpl.
 * invokeSuspend records the result, marks label and calls updateDailyLimit again with itself.
 */
package app.push;

import app.upgrade.HeaderHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PullRecordContinuation extends ContinuationImpl {
    public HeaderHolder holder;
    public Object result;
    public int label;
    public final AssetUseRecordDao owner;

    public PullRecordContinuation(AssetUseRecordDao assetUseRecordDao, Continuation continuation) {
        super(continuation);
        this.owner = assetUseRecordDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateDailyLimit(this);
    }
}
