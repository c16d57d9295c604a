/*
 * Holds the state of a suspended IntegralRepository.processTasks call. Its public fields keep a
 * flag, the task list, an iterator, an index and the current TrafficConsumeResponse.Task on this
 * object between resumptions. invokeSuspend stores the resumed value, sets label's sign bit, and
 * re-enters processTasks(false, this).
 */
package app.account;

import com.welnorix.geniex.core.api.response.TrafficConsumeResponse;

import gp.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class TrafficTaskContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IntegralRepository owner;
    public boolean flag;
    public List tasks;
    public Iterator iterator;
    public int index;
    public TrafficConsumeResponse.Task task;

    public TrafficTaskContinuation(IntegralRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processTasks(false, this);
    }
}
