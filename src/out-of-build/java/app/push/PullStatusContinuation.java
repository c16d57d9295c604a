/*
 * Carries the suspended state of AssetUseRecordDao.collectNetworkStats as a Kotlin
 * ContinuationImpl; invokeSuspend stores the result, marks label and re-enters collectNetworkStats
 * with itself.
 */
package app.push;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PullStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AssetUseRecordDao owner;

    public PullStatusContinuation(AssetUseRecordDao assetUseRecordDao, Continuation continuation) {
        super(continuation);
        this.owner = assetUseRecordDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label 3 becomes -2147483645, with its low bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectNetworkStats(this);
    }
}
