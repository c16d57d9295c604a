package com.galviza.gcd.sdk.http.req;


public class SendBankAccountOtpReq extends BaseV2Req {
    public String accountNo;
    public String bankCode;
    public String reference;
}
