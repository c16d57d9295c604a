/*
 * Plain holder for order, pay and channel IDs, a token and an endFlag.
 */
package com.galviza.gcd.sdk.http.req;

public class PayResultReq {
    public String channelTransactionId;
    public boolean endFlag;
    public String orderId;
    public String orderType;
    public String payId;
    public String subPayId;
    public String token;
}
