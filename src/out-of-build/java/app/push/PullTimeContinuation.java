/*
 * Carries the suspended state of AssetUseRecordDao.selectUsageSuspend as a Kotlin
 * ContinuationImpl; invokeSuspend stores the result, marks label and re-enters selectUsageSuspend,
 * letting its ApiException propagate.
 */
package app.push;

import app.api.ApiException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PullTimeContinuation extends ContinuationImpl {
    public long time;
    public Object result;
    public int label;
    public final AssetUseRecordDao owner;

    public PullTimeContinuation(AssetUseRecordDao assetUseRecordDao, Continuation continuation) {
        super(continuation);
        this.owner = assetUseRecordDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        this.result = obj;
        // Only the sign bit changes, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.selectUsageSuspend(this);
    }
}
