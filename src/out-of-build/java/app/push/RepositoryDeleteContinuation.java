/*
 * Carries the suspended state of SchedulerRepository.fetchBatchRewards as a Kotlin
 * ContinuationImpl; invokeSuspend stores the result, marks label and calls fetchBatchRewards again
 * with false and itself.
 */
package app.push;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryDeleteContinuation extends ContinuationImpl {
    public SchedulerRepository repository;
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public RepositoryDeleteContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchBatchRewards(false, this);
    }
}
