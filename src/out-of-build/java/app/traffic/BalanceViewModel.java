package app.traffic;

import android.content.Context;

import androidx.lifecycle.x_2;

import com.welnorix.geniex.core.api.response.TrafficConsumeResponse;

/**
 * Continuation for TaskIntegralCollector.collectIntegral that keeps the owner, context, task and
 * amount across a suspension. invokeSuspend stores the resumed value in result, flags label and
 * calls collectIntegral again with this object, so that function can continue from where it
 * stopped.
 */
public final class BalanceViewModel extends gp.c_2 {
    public x_2 owner;
    public Context context;
    public TrafficConsumeResponse.Task task;
    public long amount;
    public Object result;
    public int label;

    public BalanceViewModel(ep.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Only the last argument carries state here; the other arguments are fixed zero and null
        // values.
        return TaskIntegralCollector.collectIntegral(0L, null, null, null, this);
    }
}
