package com.galviza.gcd.sdk.http.req;


public class PayByOrderReq extends BaseV2Req {
    public String cacheKey;
    public String orderType;
    public String payToken;
    public long amount;
    public String orderNo;
    public Long couponId;
    public String payerAccountId;
    public int payType;
    public String payerBankCode;
    public String payerBankName;
    public String payerCardCvv;
    public String payerBankAccountNo;
    public String payerCardNo;
    public String payerCardExpiryMon;
    public String payerCardExpiryYear;
    public String payerCardPin;
}
