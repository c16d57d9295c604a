package com.galviza.gcd.sdk.http.req;


public class GetCouponsReq extends BaseV2Req {
    public String orderNo;
    public long orderAmt;
    public String transType;
}
