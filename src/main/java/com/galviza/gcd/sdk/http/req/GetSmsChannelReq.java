package com.galviza.gcd.sdk.http.req;

public class GetSmsChannelReq extends BaseV2Req {
    public String phone;
    public int businessType;
}
