package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class QueryRewardItemDetailRequest extends BalanceBaseRequest {
    private final Long integralCount;
    private final Long rewardId;

    // Bits of defaultMask mark the arguments that fall back to null
    public QueryRewardItemDetailRequest(Long integralCount, Long rewardId, int defaultMask) {
        super();
        // With defaultMask 3 both values become null, and with 0 both are kept as passed.
        this.integralCount = (defaultMask & 1) != 0 ? null : integralCount;
        this.rewardId = (defaultMask & 2) != 0 ? null : rewardId;
    }
}
