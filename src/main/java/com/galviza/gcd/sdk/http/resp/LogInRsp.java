package com.galviza.gcd.sdk.http.resp;

public class LogInRsp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        public String sdkToken;
        public UserInfo userInfo;
    }

    public static class UserInfo {
        public String fullName;
        public String headPortrait;
    }
}
