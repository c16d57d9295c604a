/*
 * Payment status query reply whose data reuses the DataBean from PayResp.
 */
package com.galviza.gcd.sdk.http.resp;

public class QueryPaymentResultResp extends CommonResult {

    public PayResp.DataBean data;

}
