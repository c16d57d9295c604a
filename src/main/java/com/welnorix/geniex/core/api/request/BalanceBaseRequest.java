/*
 * Base for balance requests that copies the current session's skyroamId and account when it is
 * constructed, so a later change to the session does not alter a request that is already built.
 */
package com.welnorix.geniex.core.api.request;

import app.support.UserSession;

import java.util.HashMap;

@SuppressWarnings("unused")
public class BalanceBaseRequest extends Request {
    private final String skyroamId;
    public final String account;

    public BalanceBaseRequest() {
        super(true);
        UserSession session = UserSession.INSTANCE;
        skyroamId = session.skyroamId;
        account = session.account;
    }

    @Override
    public final HashMap toParams() {
        throw null;
    }
}
