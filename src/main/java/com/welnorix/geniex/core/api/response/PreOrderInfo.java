/*
 * Holds pre-order payment parameters. Gson fills appId from either appId or package, and
 * orderAmount stays a string.
 */
package com.welnorix.geniex.core.api.response;

import com.google.gson.annotations.SerializedName;

public final class PreOrderInfo {
    @SerializedName(value = "appId", alternate = "package")
    public String appId;
    public String sdkSessionId;
    public String timestamp;
    public String payToken;
    public String sign;
    public String sdkSignKey;

    // 支付金额
    public String orderAmount;

}
