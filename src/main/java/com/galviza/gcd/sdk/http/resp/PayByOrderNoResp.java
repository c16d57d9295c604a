package com.galviza.gcd.sdk.http.resp;

public class PayByOrderNoResp extends CommonResult {
    public PayRespDataBean data;
}
