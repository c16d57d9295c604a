package com.galviza.gcd.sdk.config;

/**
 * What the merchant app passes to PaymentCheck.go for a transfer order.
 */
public class TransferReq {
    public String country;
    public String merchantOrderNo;
    public String notifyUrl;
}
