/*
 * Carries the suspended state of HeaderHolder.flushEvents as a Kotlin ContinuationImpl;
 * invokeSuspend stores the result, marks label and calls flushEvents again with itself.
 */
package app.push;

import app.upgrade.HeaderHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventsWriteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HeaderHolder repository;

    public EventsWriteContinuation(HeaderHolder headerHolder, Continuation continuation) {
        super(continuation);
        this.repository = headerHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits intact, so label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.repository.flushEvents(this);
    }
}
