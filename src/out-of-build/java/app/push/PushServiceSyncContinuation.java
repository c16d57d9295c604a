/*
 * Carries the suspended state of PushService.refreshMallData as a Kotlin ContinuationImpl.
 * invokeSuspend saves the result, marks label and calls refreshMallData again, which may throw
 * ApiException.
 */
package app.push;

import app.api.ApiException;
import com.welnorix.push.PushService;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushServiceSyncContinuation extends ContinuationImpl {
    public long startTime;
    public long endTime;
    public int index;
    public int success;
    public int failed;
    public int total;
    public Iterator iterator;
    public Object result;
    public int label;
    public final PushService owner;

    public PushServiceSyncContinuation(PushService pushService, Continuation continuation) {
        super(continuation);
        this.owner = pushService;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        this.result = obj;
        // Setting the sign bit keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        // refreshMallData is static and takes the owner as an explicit argument, unlike the
        // instance calls made by the other continuations here.
        return PushService.refreshMallData(this.owner, this);
    }
}
