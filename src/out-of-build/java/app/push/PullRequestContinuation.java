/*
 * Carries the suspended state of AssetUseRecordDao.determineFreeTraffic as a Kotlin
 * ContinuationImpl; invokeSuspend stores the result, marks label and re-enters
 * determineFreeTraffic with itself.
 */
package app.push;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PullRequestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AssetUseRecordDao owner;

    public PullRequestContinuation(AssetUseRecordDao assetUseRecordDao, Continuation continuation) {
        super(continuation);
        this.owner = assetUseRecordDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label 1 becomes -2147483647, with its low bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.determineFreeTraffic(this);
    }
}
