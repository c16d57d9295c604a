/*
 * Carries the suspended state of SchedulerRepository.updateTaskTimes as a Kotlin ContinuationImpl.
 * invokeSuspend stores the result, marks label and calls updateTaskTimes again with null and
 * itself.
 */
package app.push;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryListContinuation extends ContinuationImpl {
    public List all;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public RepositoryListContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the low bits and sets the sign bit, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateTaskTimes(null, this);
    }
}
