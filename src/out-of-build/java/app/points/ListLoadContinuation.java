/*
 * Holds the resume state of RewardViewModel.refreshTaskStatus. On resume it stores the result,
 * sets the sign bit of label, and calls refreshTaskStatus again with null, 0 and this
 * continuation.
 */
package app.points;

import app.account.TaskInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation extends ContinuationImpl {
    public TaskInfo collector;
    public int position;
    public Object result;
    public int label;
    public final RewardViewModel owner;

    public ListLoadContinuation(RewardViewModel rewardViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = rewardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit with Integer.MIN_VALUE; for example, label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return RewardViewModel.refreshTaskStatus(this.owner, null, 0, this);
    }
}
