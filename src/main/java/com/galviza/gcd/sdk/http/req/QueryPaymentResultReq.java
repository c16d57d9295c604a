package com.galviza.gcd.sdk.http.req;

public class QueryPaymentResultReq extends BaseReq {
    /**
     * The Bean below as JSON; Api signs this text.
     */
    public String bizInfo;

    public static class Bean {
        public String orderNo;
        public String token;
        public String channelTransactionId;
        public boolean endFlag;
    }
}
