/*
 * Carries the suspended state of SchedulerRepository.resolveTaskStates as a Kotlin
 * ContinuationImpl. invokeSuspend stores the result, marks label and calls resolveTaskStates again
 * with two false flags and itself.
 */
package app.push;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryIterateContinuation extends ContinuationImpl {
    public boolean flag;
    public boolean flag2;
    public List tasks;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public RepositoryIterateContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the low bits and sets the sign bit, so label 3 becomes -2147483645 rather
        // than being replaced outright.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveTaskStates(false, false, this);
    }
}
