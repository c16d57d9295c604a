/*
 * Request that carries the stored gaid value and, only for logged-in users, the session skyroamId.
 */
package com.welnorix.geniex.core.api.request;

import app.home.MmkvStore;
import app.support.UserSession;

@SuppressWarnings("unused")
public final class FilterUserRequest extends Request {
    private final String skyroamId;
    private final String gaid;

    public FilterUserRequest(boolean logged) {
        super(true);
        this.gaid = MmkvStore.getInstance().getString("gaid");
        // When logged is false, an empty string is sent instead of the session id.
        this.skyroamId = logged ? UserSession.INSTANCE.skyroamId : "";
    }
}
