/*
 * Request that holds the single id whose details are wanted.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class RedeemDetailRequest extends Request {
    private final long id;

    public RedeemDetailRequest(long id) {
        super(true);
        this.id = id;
    }
}
