package com.galviza.gcd.sdk.http.req;

public class QueryBankListReq extends BaseReq {
    /**
     * The Bean below as JSON; Api signs this text.
     */
    public String bizInfo;

    public static class Bean {
        public int businessType;
        public int queryCommonBankFlag;
    }
}
