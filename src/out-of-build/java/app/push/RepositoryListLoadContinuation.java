/*
 * Carries the suspended state of SchedulerRepository.loadAndDispatch as a Kotlin ContinuationImpl.
 * invokeSuspend stores the result, marks label and calls loadAndDispatch again with false and
 * itself.
 */
package app.push;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryListLoadContinuation extends ContinuationImpl {
    public boolean includeImmediate;
    public ArrayList schedule;
    public ArrayList remaining;
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public RepositoryListLoadContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the low bits and sets the sign bit, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAndDispatch(false, this);
    }
}
