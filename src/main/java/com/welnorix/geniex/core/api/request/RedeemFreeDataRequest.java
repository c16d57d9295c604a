/*
 * Request that redeems one SKU from a points mall.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class RedeemFreeDataRequest extends Request {
    private final long integralSkuId;
    private final long integralMallId;

    /**
     * Takes the SKU id first and the mall id second, the reverse of FreeDataListRequest's order.
     */
    public RedeemFreeDataRequest(long integralSkuId, long integralMallId) {
        super(true);
        this.integralSkuId = integralSkuId;
        this.integralMallId = integralMallId;
    }
}
