/*
 * Request with one bizInfo string; its nested Bean holds only a userId.
 */
package com.galviza.gcd.sdk.http.req;

public class QueryFirstPayReq extends BaseReq {
    public String bizInfo;

    public static class Bean {
        public String userId;
    }
}
