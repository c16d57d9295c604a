package com.galviza.gcd.sdk.http.req;


public class QueryPaymentResultV2Req extends BaseV2Req {
    public String orderNo;
    public String payToken;
    /**
     * True on the last query of a countdown, so the server settles the order state.
     */
    public boolean endFlag;
}
