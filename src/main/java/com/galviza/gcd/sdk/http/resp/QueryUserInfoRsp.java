package com.galviza.gcd.sdk.http.resp;

public class QueryUserInfoRsp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        public String headPortrait;
        public String fullName;
        public Integer mobileMoneyAccountTier;
    }
}
