/*
 * Continuation for RewardHelper.reportExpiredRewards. It keeps that function's key, item list and
 * amount across a suspension. On resumption it saves the incoming value in result and calls
 * reportExpiredRewards again with itself, so the function can pick up at the step recorded in
 * label.
 */
package app.traffic;

import java.util.ArrayList;

public final class AppSettings extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public ArrayList items;
    public long amount;
    public Object result;
    /**
     * Step index of the suspended function; the sign bit is OR-ed in on each resume.
     */
    public int label;
    public final RewardHelper helper;

    public AppSettings(RewardHelper helper, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return helper.reportExpiredRewards(null, null, this);
    }
}
