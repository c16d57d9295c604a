/*
 * Carries the suspended state of SchedulerRepository.calcPushTime as a Kotlin ContinuationImpl.
 * invokeSuspend saves the result, marks label and calls calcPushTime again with null, false and
 * itself.
 */
package app.push;

import app.traffic.RewardHelper;
import com.welnorix.geniex.core.api.response.TriggerCondition;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TriggerUpdateContinuation extends ContinuationImpl {
    public Scene scene;
    public TriggerCondition trigger;
    public RewardHelper task;
    public boolean flag;
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public TriggerUpdateContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the sign bit and keeps the low bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.calcPushTime(null, false, this);
    }
}
