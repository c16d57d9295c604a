package com.galviza.gcd.sdk.http.req;

public class SignUpReq extends BaseV2Req {
    public String mobileNo;
    public String smsToken;
}
