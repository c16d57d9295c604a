package com.galviza.gcd.sdk.config;

/**
 * What the merchant app passes to PaymentCheck.go to open the wallet's own pages.
 */
public class JalreVoReq {
    public String country;
    public String userId;
    public String phone;
    public String strategy;
}
