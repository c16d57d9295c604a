/*
 * Continuation that resumes DeleteAccountViewModel.deleteAccount. On each resume it stores the
 * result, sets the top bit of label, and calls deleteAccount again with this same object.
 */
package app.account.ui;

import gp.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteAccountViewModel viewModel;

    public LoginContinuation(DeleteAccountViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return DeleteAccountViewModel.deleteAccount(this.viewModel, this);
    }
}
