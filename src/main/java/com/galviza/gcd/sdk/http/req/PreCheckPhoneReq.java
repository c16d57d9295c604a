package com.galviza.gcd.sdk.http.req;

public class PreCheckPhoneReq extends BaseV2Req {
    public String phone;

    public PreCheckPhoneReq(String phone) {
        this.phone = phone;
    }
}
