package app.traffic;

import java.util.ArrayList;

/**
 * Continuation for RewardHelper.getRewardStatus. Here the resumed value goes into _result, while
 * the field named result holds an ArrayList kept across the suspension. invokeSuspend flags label
 * and re-enters getRewardStatus with this object.
 */
public final class LoadCallAction extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ArrayList result;
    public Object _result;
    public int label;
    public final RewardHelper helper;

    public LoadCallAction(RewardHelper helper, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        _result = obj;
        // marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return helper.getRewardStatus(null, null, this);
    }
}
