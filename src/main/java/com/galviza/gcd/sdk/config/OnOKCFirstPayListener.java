/*
 * Single-method callback that hands back a boolean first-pay result.
 */
package com.galviza.gcd.sdk.config;

public interface OnOKCFirstPayListener {
    void onResult(boolean isFirstPay);
}
