/*
 * Carries the suspended state of PushService.checkLoginAndToken as a Kotlin ContinuationImpl.
 * invokeSuspend stores the result, marks label and calls checkLoginAndToken again with itself.
 */
package app.push;

import com.welnorix.push.PushService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushServiceRegisterContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PushService owner;

    public PushServiceRegisterContinuation(PushService pushService, Continuation continuation) {
        super(continuation);
        this.owner = pushService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the sign bit and keeps the rest, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        int i = PushService.$stable;
        return this.owner.checkLoginAndToken(this);
    }
}
