/*
 * Carries the suspended state of SchedulerRepository.processTasks as a Kotlin ContinuationImpl.
 * invokeSuspend saves the result, marks label and calls processTasks again with false and itself;
 * the list, iterator, item and counter fields are not assigned here.
 */
package app.push;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncItemsContinuation extends ContinuationImpl {
    public boolean flag;
    public List first;
    public Iterator iterator;
    public Scene currentItem;
    public List pending;
    public List done;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final SchedulerRepository owner;

    public SyncItemsContinuation(SchedulerRepository schedulerRepository, Continuation continuation) {
        super(continuation);
        this.owner = schedulerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the sign bit and keeps the low bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.processTasks(false, this);
    }
}
