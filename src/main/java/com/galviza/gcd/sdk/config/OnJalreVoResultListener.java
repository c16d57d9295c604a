package com.galviza.gcd.sdk.config;

/**
 * Single-method callback that receives a JalreVoResult through payResult.
 */
public interface OnJalreVoResultListener {
    void payResult(JalreVoResult jalreVoResult);
}
