/*
 * Carries the suspended state of PullManager.fetchPush as a Kotlin ContinuationImpl. invokeSuspend
 * saves the result, marks label and calls fetchPush again with false, two nulls and itself.
 */
package app.push;

import app.api.ApiException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushTokenContinuation extends ContinuationImpl {
    public boolean flag;
    public String token;
    public String cursor;
    public int attempt;
    public Object result;
    public int label;
    public final PullManager owner;

    public PushTokenContinuation(PullManager pullManager, Continuation continuation) {
        super(continuation);
        this.owner = pullManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        this.result = obj;
        // label 3 becomes -2147483645: the sign bit is set and the low bits stay.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPush(false, null, null, this);
    }
}
