package com.galviza.gcd.sdk.http.req;


public class PayCodeOrderReq extends BaseV2Req {
    public String payToken;
    public String orderNo;
}
