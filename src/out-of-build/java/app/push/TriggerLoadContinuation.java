/*
 * Carries the suspended state of SchedulerRepository.calcPointExpireTime as a Kotlin
 * ContinuationImpl. invokeSuspend saves the result, marks label and calls calcPointExpireTime
 * again with null, false and itself.
 */
package app.push;

import com.welnorix.geniex.core.api.response.TriggerCondition;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TriggerLoadContinuation extends ContinuationImpl {
    public Scene scene;
    public TriggerCondition trigger;
    public long channelId;
    public long expireTime;
    public long now;
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public TriggerLoadContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the sign bit and keeps the low bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.calcPointExpireTime(null, false, this);
    }
}
