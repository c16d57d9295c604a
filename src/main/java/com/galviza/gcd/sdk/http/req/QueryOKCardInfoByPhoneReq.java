/*
 * Request with one bizInfo string; its Bean carries mobileNo and userId, with accountType preset
 * to "6".
 */
package com.galviza.gcd.sdk.http.req;

public class QueryOKCardInfoByPhoneReq extends BaseReq {
    public String bizInfo;

    public static class Bean {
        public String accountType = "6";
        public String mobileNo;
        public String userId;
    }
}
