package com.galviza.gcd.sdk.http.req;

public class GetTokenReq extends BaseReq {
    /**
     * The Bean below as JSON; Api signs this text.
     */
    public String bizInfo;

    public static class Bean {
        public String userId;
        public String phone;
        public String memberId;
    }
}
