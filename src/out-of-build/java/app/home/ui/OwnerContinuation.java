/*
 * A suspension frame for MallViewModel.loadActivityBanner with two int fields. When resumed, it
 * stores the result, sets the top bit of label, and calls that method again with itself.
 */
package app.home.ui;

public final class OwnerContinuation extends gp.c_2 {

    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final MallViewModel owner;

    public OwnerContinuation(MallViewModel owner, gp.c_2 $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return MallViewModel.loadActivityBanner(this.owner, this);
    }
}
