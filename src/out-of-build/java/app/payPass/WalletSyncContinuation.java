/*
 * When resumed, stores the value in result and sets the sign bit of stateBits. It then re-enters
 * PayPassViewModel.transferBalance with owner, two nulls and itself, returning whatever that call
 * returns.
 */
package app.payPass;

public final class WalletSyncContinuation extends gp.c_2 {
    public Object result;
    public int stateBits;
    public final PayPassViewModel owner;

    public WalletSyncContinuation(PayPassViewModel payPassViewModel, gp.c_2 continuation) {
        super(continuation);
        this.owner = payPassViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return PayPassViewModel.transferBalance(owner, null, null, this);
    }
}
