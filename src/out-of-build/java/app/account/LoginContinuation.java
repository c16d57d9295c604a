/*
 * Holds the state of a suspended RewardRepository.loginAccount call. Its public fields carry a
 * retries count, the username, password, deviceId, token and channel strings, and a Register
 * response. invokeSuspend stores the resumed value, sets label's sign bit, and re-enters
 * loginAccount with nulls, 0 and itself.
 */
package app.account;

import com.welnorix.geniex.core.api.response.Register;

import gp.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RewardRepository owner;
    public int retries;
    public String username;
    public String password;
    public String deviceId;
    public String token;
    public Register registerResponse;
    public String channel;

    public LoginContinuation(RewardRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws ApiException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loginAccount(null, null, 0, null, null, null, null, null, this);
    }
}
