package com.galviza.gcd.sdk.http.resp;

public class PrepayVerifyResp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        public String access_token;
        public String orderNo;
        public long orderAmount;
    }
}
