/*
 * Holds the state of a suspended ConfigRepository.cacheAndParse call, with public pendingValue,
 * ConfigEntry session and index fields kept on this object between resumptions. invokeSuspend
 * stores the resumed value, sets label's sign bit, and re-enters cacheAndParse(null, this).
 */
package app.account;

import app.traffic.ConfigEntry;

import gp.ContinuationImpl;

public final class ContinuationX extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConfigRepository owner;
    public Object pendingValue;
    public ConfigEntry session;
    public int index;

    public ContinuationX(ConfigRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.cacheAndParse(null, this);
    }
}
