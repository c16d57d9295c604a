package app.account.ui;

import gp.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteAccountViewModel this$0;

    public LoginContinuation(DeleteAccountViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, and deleteAccount is re-entered with this frame.
        this.label |= 0x80000000;
        return DeleteAccountViewModel.deleteAccount(this.this$0, this);
    }
}
