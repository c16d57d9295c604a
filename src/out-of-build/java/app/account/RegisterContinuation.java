/*
 * Holds the state of a suspended RewardRepository.registerAndLogin call. Its public fields carry
 * the token, username and password strings and a Register response. invokeSuspend stores the
 * resumed value, sets label's sign bit, and re-enters registerAndLogin with five nulls and itself.
 */
package app.account;

import com.welnorix.geniex.core.api.response.Register;

import gp.ContinuationImpl;

public final class RegisterContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RewardRepository owner;
    public String token;
    public String username;
    public String password;
    public Register registerResponse;

    public RegisterContinuation(RewardRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.registerAndLogin(null, null, null, null, null, this);
    }
}
