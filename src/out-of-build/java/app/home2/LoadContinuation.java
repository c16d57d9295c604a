/*
 * Keeps the suspended state of FreeDataViewModel.fetchActivity, with current holding a view model
 * reference between steps.
 */
package app.home2;

import gp.ContinuationImpl;

/**
 * Coroutine state machine for FreeDataViewModel.fetchActivity.
 */
public final class LoadContinuation extends ContinuationImpl {
    public FreeDataViewModel current;
    public Object result;
    public int label;
    public final FreeDataViewModel viewModel;

    public LoadContinuation(FreeDataViewModel freeDataViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = freeDataViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label gains its sign bit before re-entry so that fetchActivity treats the call as a
        // resumption.
        this.label |= Integer.MIN_VALUE;
        return FreeDataViewModel.fetchActivity(this.viewModel, this);
    }
}
