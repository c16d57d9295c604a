/*
 * Balance request that adds a boxed record id, which may be null, to the session fields the base
 * constructor copies.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class QueryRechargeRewardDetailRequest extends BalanceBaseRequest {
    private final Long recordId;

    public QueryRechargeRewardDetailRequest(Long recordId) {
        super();
        this.recordId = recordId;
    }
}
