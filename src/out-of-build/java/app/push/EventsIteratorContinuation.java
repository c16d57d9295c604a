/*
 * Carries the suspended state of HeaderHolder.iterateEvents as a Kotlin ContinuationImpl.
 * invokeSuspend saves the result it is resumed with, marks label and hands itself back to
 * iterateEvents.
 */
package app.push;

import app.upgrade.HeaderHolder;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventsIteratorContinuation extends ContinuationImpl {
    public long time;
    public Iterator iterator;
    public int schedule;
    public Object result;
    public int label;
    public final HeaderHolder repository;

    public EventsIteratorContinuation(HeaderHolder headerHolder, Continuation continuation) {
        super(continuation);
        this.repository = headerHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes: a label of 2 becomes -2147483646, and its low bits are left
        // as they were.
        this.label |= Integer.MIN_VALUE;
        return this.repository.iterateEvents(this);
    }
}
