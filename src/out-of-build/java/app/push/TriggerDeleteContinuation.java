/*
 * Carries the suspended state of SchedulerRepository.calcFreeDataTime as a Kotlin
 * ContinuationImpl. invokeSuspend saves the result, marks label and calls calcFreeDataTime again
 * with null, false and itself.
 */
package app.push;

import com.welnorix.geniex.core.api.response.TriggerCondition;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TriggerDeleteContinuation extends ContinuationImpl {
    public Scene scene;
    public TriggerCondition trigger;
    public long day;
    public long expire;
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public TriggerDeleteContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the sign bit and keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.calcFreeDataTime(null, false, this);
    }
}
