package com.galviza.gcd.sdk.http.resp;

public class PayResp extends CommonResult {

    public DataBean data;

    public static class DataBean extends PayRespDataBean {
    }
}
