package com.galviza.gcd.sdk.http.req;

public class ConvertTokenReq extends BaseV2Req {
    public String accessToken;
}
