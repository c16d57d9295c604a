/*
 * Carries the suspended state of SchedulerRepository.selectExecutionTriggers as a Kotlin
 * ContinuationImpl; invokeSuspend stores the result, marks label and re-enters that method with
 * false and itself.
 */
package app.push;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public RepositoryCountContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label 3 becomes -2147483645, with the low bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.selectExecutionTriggers(false, this);
    }
}
