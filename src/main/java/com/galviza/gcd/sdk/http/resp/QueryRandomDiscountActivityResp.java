/*
 * Random discount activity: a description plus a validity window given as two long values.
 */
package com.galviza.gcd.sdk.http.resp;

public class QueryRandomDiscountActivityResp extends CommonResult{

    public DataBean data;

    public static class DataBean{
        public String activityDesc;
        public long validPeriodBegin;
        public long validPeriodEnd;
    }

}
