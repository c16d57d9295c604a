/*
 * Request body for redeeming an exchange code. It carries the code id and the code text, and
 * either may be null.
 */
package com.welnorix.velmevia.api.request;

public final class CommodityRedeemCodeRequest extends Request {

    /** 兑换码ID */
    private final Long exchangeCodeId;

    /** 兑换码 */
    private final String code;

    public CommodityRedeemCodeRequest(Long exchangeCodeId, String code) {
        super();
        this.exchangeCodeId = exchangeCodeId;
        this.code = code;
    }
}
