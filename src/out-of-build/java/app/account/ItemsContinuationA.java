/*
 * Holds the state of a suspended MessageSyncer.syncMessages call. Unlike the sibling classes, it
 * sets the sign bit on resultState rather than label. It re-enters through the final outer field
 * and leaves the mutable owner and items fields untouched.
 */
package app.account;

import gp.ContinuationImpl;

import java.util.List;

public final class ItemsContinuationA extends ContinuationImpl {
    public Object result;
    public int resultState;
    public int label;
    public MessageSyncer owner;
    public List items;
    public final MessageSyncer outer;

    public ItemsContinuationA(MessageSyncer owner, ContinuationImpl completion) {
        super(completion);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.outer.syncMessages(this);
    }
}
