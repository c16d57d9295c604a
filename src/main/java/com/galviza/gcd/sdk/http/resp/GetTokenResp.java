package com.galviza.gcd.sdk.http.resp;

public class GetTokenResp extends CommonResult {
    /**
     * The token the wallet web pages are opened with.
     */
    public String data;
}
