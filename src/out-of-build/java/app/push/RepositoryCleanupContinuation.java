/*
 * Carries the suspended state of SchedulerRepository.preloadTask as a Kotlin ContinuationImpl;
 * invokeSuspend stores the result, marks label and re-enters preloadTask with null and itself.
 */
package app.push;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCleanupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public RepositoryCleanupContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label 1 becomes -2147483647, with the low bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.preloadTask(null, this);
    }
}
