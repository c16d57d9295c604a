package com.galviza.gcd.sdk.http.req;


public class GetCashierInfoReq extends BaseV2Req {
    public String orderNo;
    public String transType;
    public long orderAmount;
    public String payToken;
    public boolean isUseCoupon;
}
