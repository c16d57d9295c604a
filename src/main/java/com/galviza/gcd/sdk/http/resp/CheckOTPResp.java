package com.galviza.gcd.sdk.http.resp;

public class CheckOTPResp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        /**
         * Proof of the checked code, sent with the log-in or sign-up request.
         */
        public String smsToken;
    }
}
