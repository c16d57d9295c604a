package com.galviza.gcd.sdk.http.resp;

public class PreviewPayInfoV2Rsp extends CommonResult {
    public CalcOfPaymentMethodResultBean data;
}
