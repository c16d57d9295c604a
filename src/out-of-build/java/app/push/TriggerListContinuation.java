/*
 * Carries the suspended state of SchedulerRepository.computeTaskTimes as a Kotlin
 * ContinuationImpl. invokeSuspend saves the result, marks label and calls computeTaskTimes again
 * with null, false and itself.
 */
package app.push;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TriggerListContinuation extends ContinuationImpl {
    public List items;
    public Iterator iterator;
    public Scene current;
    public Scene updated;
    public boolean flag;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public TriggerListContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the sign bit and keeps the low bits, so label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeTaskTimes(null, false, this);
    }
}
