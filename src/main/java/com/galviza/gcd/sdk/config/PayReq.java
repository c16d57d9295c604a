package com.galviza.gcd.sdk.config;

/**
 * What the merchant app passes to PaymentCheck.go to pay an order in the cashier.
 */
public class PayReq {
    public String country;
    public String productName;
    public String merchantName;
    public String sdkSignKey;
    /**
     * In minor units.
     */
    public long orderAmount;
    public String merchantOrderNo;
    public String sdkSessionId;
    public String payToken;
    /**
     * The merchant's user token; when set, it is exchanged for an SDK token instead of logging in.
     */
    public String accessToken;
}
