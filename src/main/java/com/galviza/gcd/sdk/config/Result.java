package com.galviza.gcd.sdk.config;

/**
 * The outcome handed to the merchant's OnPayResultListener: resultCode 1 success, 2 failure,
 * 3 pending, 999 closed without a result.
 */
public class Result {
    public int resultCode;
    public String msg;
}
