/*
 * Holds the state of a suspended ConfigRepository.loadConfig call. invokeSuspend stores the
 * resumed value, sets label's sign bit with Integer.MIN_VALUE, and re-enters loadConfig(this).
 */
package app.account;

import gp.ContinuationImpl;

public final class ContinuationY extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConfigRepository owner;

    public ContinuationY(ConfigRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadConfig(this);
    }
}
