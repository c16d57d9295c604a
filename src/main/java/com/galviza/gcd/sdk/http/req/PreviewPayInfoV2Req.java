package com.galviza.gcd.sdk.http.req;


public class PreviewPayInfoV2Req extends BaseV2Req {
    public String orderNo;
    public String transType;
    public String orderType;
    public long orderAmount;
    public boolean isRedeemPoint;
    public String orderId;
    public String payerAccountId;
    public String payerAccountType;
    public boolean useDiscount;
    public boolean isUseCoupon;
    public Long couponId;
    public Long couponAmount;
    public String payToken;
}
