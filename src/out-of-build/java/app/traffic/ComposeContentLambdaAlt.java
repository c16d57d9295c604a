package app.traffic;

import java.util.ArrayList;

/**
 * Continuation for RewardHelper.getRewardState. It keeps two lists across a suspension, items and
 * collected. When resumed, it stores the incoming value in result and calls getRewardState again
 * with itself, so that function can continue from the step held in label.
 */
public final class ComposeContentLambdaAlt extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ArrayList items;
    public ArrayList collected;
    public Object result;
    public int label;
    public final RewardHelper helper;

    public ComposeContentLambdaAlt(RewardHelper helper, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return helper.getRewardState(null, null, null, this);
    }
}
