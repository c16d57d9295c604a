package com.galviza.gcd.sdk.http.req;


public class VerifyReqBean extends BaseV2Req {
    public int verifyMethod;
    public String verifyCode;
    public String otpReference;
    public long payAmount;
    public String url;
    public int queryMaxSec;
    public String payToken;
    public String orderNo;
    public String payId;
    public String subPayId;
}
