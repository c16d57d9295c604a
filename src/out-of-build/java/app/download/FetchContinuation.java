/*
 * Keeps UpdateManager.fetch's suspended locals and resumed result across suspension. invokeSuspend
 * saves the result, flags label with its sign bit and re-enters fetch with null for both arguments
 * and this object as continuation.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import push.DailyPushCount;

/** @see UpdateManager#fetch */
public final class FetchContinuation extends ContinuationImpl {

    public UpdateManager cacheOwner;

    public DailyPushCount requestBody;

    public Object result;

    public int label;

    public final UpdateManager owner;

    public FetchContinuation(UpdateManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, this);
    }
}
