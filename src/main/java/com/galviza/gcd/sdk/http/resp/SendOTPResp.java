package com.galviza.gcd.sdk.http.resp;

public class SendOTPResp extends CommonResult {
}
