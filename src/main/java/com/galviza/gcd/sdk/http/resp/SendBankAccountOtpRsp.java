package com.galviza.gcd.sdk.http.resp;

public class SendBankAccountOtpRsp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        public String reference;
    }
}
