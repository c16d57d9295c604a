package com.galviza.gcd.sdk.http.resp;

public class FourElementsResp extends CommonResult {
}
