/*
 * Carries the suspended state of SchedulerRepository.collectDueTasks as a Kotlin ContinuationImpl.
 * invokeSuspend stores the result, marks label and calls collectDueTasks again with two false
 * flags and itself.
 */
package app.push;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryFlagContinuation extends ContinuationImpl {
    public boolean flag;
    public boolean flag2;
    public ArrayList tasks;
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public RepositoryFlagContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the low bits and sets the sign bit, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectDueTasks(false, false, this);
    }
}
