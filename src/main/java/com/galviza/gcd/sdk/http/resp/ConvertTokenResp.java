package com.galviza.gcd.sdk.http.resp;

public class ConvertTokenResp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        public String sdkToken;
        public String unmaskPhone;
        public Integer mobileMoneyAccountTier;
        public String fullName;
        public String headPortrait;
    }
}
