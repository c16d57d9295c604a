/*
 * Balance request that holds a voucher code and a fixed SDK version code, built on the common
 * balance request fields.
 */
package com.welnorix.geniex.core.api.request;

import app.util3.ShopHeaderHelper;

@SuppressWarnings("unused")
public final class BalanceVoucherRequest extends BalanceCommonRequest {
    private final String code;
    private final int sdkVersionCode;

    public BalanceVoucherRequest(String code) {
        super();
        // Runs before either field is assigned.
        ShopHeaderHelper.prepare();
        this.code = code;
        // Always 300, whatever code is passed.
        this.sdkVersionCode = 300;
    }
}
