/*
 * Single-method callback that hands back one QueryRandomDiscountActivityResp.DataBean.
 */
package com.galviza.gcd.sdk.config;

import com.galviza.gcd.sdk.http.resp.QueryRandomDiscountActivityResp;

public interface OnRandomDiscountListener {
    void onResult(QueryRandomDiscountActivityResp.DataBean dataBean);
}
