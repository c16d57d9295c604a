/*
 * Request that holds one public id, which is stored exactly as passed.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class ClaimAdRewardRequest extends Request {
    public final long id;

    public ClaimAdRewardRequest(long id) {
        super(true);
        this.id = id;
    }
}
