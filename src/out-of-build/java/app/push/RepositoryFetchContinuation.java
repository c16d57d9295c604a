/*
 * Carries the suspended state of SchedulerRepository.mapToPending as a Kotlin ContinuationImpl;
 * invokeSuspend stores the result, marks label and calls mapToPending again with null and itself.
 */
package app.push;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryFetchContinuation extends ContinuationImpl {
    public List items;
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public RepositoryFetchContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.mapToPending(null, this);
    }
}
