package com.galviza.gcd.sdk.http.resp;

public class QueryBankInfoResp extends CommonResult {
    public BankInfo data;
}
