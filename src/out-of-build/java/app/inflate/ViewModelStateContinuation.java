/*
 * Holds the suspended state of FreeDataTimer.computeRetryDelay. When resumed, it stores the
 * incoming result and sets the high bit of label so the call is treated as a resumption. It then
 * re-enters computeRetryDelay with itself, and the viewModel field keeps an h0_2 value alive
 * across the suspension.
 */
package app.inflate;

import androidx.lifecycle.h0_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelStateContinuation extends ContinuationImpl {

    public final FreeDataTimer owner;

    public h0_2 viewModel;

    public Object result;

    public int label;

    public ViewModelStateContinuation(FreeDataTimer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return FreeDataTimer.computeRetryDelay(owner, this);
    }

}
