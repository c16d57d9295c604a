/*
 * Carries the suspended state of HeaderHolder.syncFlags as a Kotlin ContinuationImpl.
 * invokeSuspend saves the incoming result, marks label and calls syncFlags again with this object
 * as its continuation.
 */
package app.push;

import app.upgrade.HeaderHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventsFlagsContinuation extends ContinuationImpl {
    public Object items;
    public boolean immediate;
    public boolean forUpcoming;
    public boolean force;
    public Object result;
    public int label;
    public final HeaderHolder repository;

    public EventsFlagsContinuation(HeaderHolder headerHolder, Continuation continuation) {
        super(continuation);
        this.repository = headerHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so a label of 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncFlags(null, false, false, false, this);
    }
}
