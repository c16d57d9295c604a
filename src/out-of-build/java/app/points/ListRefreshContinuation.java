/*
 * Holds the resume state of RewardViewModel.fetchTaskList. On resume it stores the result, sets
 * the sign bit of label, and calls fetchTaskList again with this continuation.
 */
package app.points;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.ArrayList;

public final class ListRefreshContinuation extends ContinuationImpl {
    public ArrayList exceptionHandler;
    public ArrayList pendingList;
    public Object result;
    public int label;
    public final RewardViewModel owner;

    public ListRefreshContinuation(RewardViewModel rewardViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = rewardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit with Integer.MIN_VALUE; for example, label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return RewardViewModel.fetchTaskList(this.owner, this);
    }
}
