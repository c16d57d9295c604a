package com.galviza.gcd.sdk.http.req;


public class PayBankTransferOrderReq extends BaseV2Req {
    public String payToken;
    public String orderNo;
}
