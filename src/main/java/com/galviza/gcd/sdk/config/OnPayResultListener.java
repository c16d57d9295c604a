package com.galviza.gcd.sdk.config;

/**
 * Receives the outcome of a cashier session once.
 */
public interface OnPayResultListener {
    void payResult(Result result);
}
