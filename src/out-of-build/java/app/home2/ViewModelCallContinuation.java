/*
 * Resumption state of FreeDataViewModel.refreshWhenOnline; invokeSuspend records the result and
 * re-enters that method with false and this object.
 */
package app.home2;

import gp.ContinuationImpl;

// Coroutine state machine for refreshWhenOnline
public final class ViewModelCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FreeDataViewModel viewModel;

    public ViewModelCallContinuation(FreeDataViewModel freeDataViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = freeDataViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label is how the method tells a resumption from a first call.
        this.label |= Integer.MIN_VALUE;
        return FreeDataViewModel.refreshWhenOnline(this.viewModel, false, this);
    }
}
