/*
 * Holds a created order's method and provider codes, order numbers, pay URL and a nested
 * PreOrderInfo.
 */
package com.welnorix.geniex.core.api.response;

public final class SmBalRcOrderResponse {
    public String methodCode;
    public Boolean okcPayType;
    public PreOrderInfo preOrderInfo;
    public String orderNo;
    public String payUrl;
    public String outTradeNo;
    public String providerCode;
}
