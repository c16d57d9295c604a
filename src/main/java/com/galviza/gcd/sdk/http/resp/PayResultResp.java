/*
 * Payment result reply whose data reuses the payment order DataBean and its status helpers.
 */
package com.galviza.gcd.sdk.http.resp;

public class PayResultResp extends CommonResult {

    public PayOrderResp.DataBean data;

}
