package com.galviza.gcd.sdk.http.req;

public class SendSmsV2Req extends BaseV2Req {
    public String phoneNo;
    /**
     * 2 register, 4 log in, 0 payment verification.
     */
    public int businessType;
    /**
     * One of Constants.OTP_TYPE_*.
     */
    public int sendType;
    public String smsCode;
    public int codeCount;
    public String email;
}
