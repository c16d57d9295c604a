/*
 * Request with one bizInfo string; its nested Bean declares no fields.
 */
package com.galviza.gcd.sdk.http.req;

public class QueryRandomDiscountActivityReq extends BaseReq {
    public String bizInfo;

    public static class Bean {
    }
}
