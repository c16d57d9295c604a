/*
 * A suspension frame for MallViewModel.fetchNonEmptyMap that also has a map field. When resumed,
 * it stores the result, marks label, and calls that method again with itself as the frame.
 */
package app.home.ui;

import java.util.LinkedHashMap;

public final class CacheContinuation extends gp.c_2 {

    public LinkedHashMap cache;
    public Object result;
    public int label;

    public final MallViewModel owner;

    public CacheContinuation(MallViewModel owner, gp.c_2 $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // ORing with Integer.MIN_VALUE sets only the top bit and leaves the lower bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return MallViewModel.fetchNonEmptyMap(owner, null, this);
    }
}
