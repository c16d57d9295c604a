/*
 * Holds the suspended state of FreeDataTimer.hasSurplusAssets. When resumed, it saves the result,
 * sets the top bit of label to signal a resumption, and calls hasSurplusAssets again on the same
 * owner with itself, so the check continues from its last step.
 */
package app.inflate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuationH extends ContinuationImpl {
    public final FreeDataTimer owner;

    public Object result;

    public int label;

    public OwnerContinuationH(FreeDataTimer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return owner.hasSurplusAssets(this);
    }
}
