/*
 * Card lookup by phone number. The card counts as existing whenever data is present, whatever its
 * status field says. Data holds the card number, credit quota, lock status and application source.
 */
package com.galviza.gcd.sdk.http.resp;

public class QueryOKCardInfoByPhoneResp extends CommonResult{

    public DataBean data;

    public boolean isOKCardExist() {
        return data!=null;
    }

    public static class DataBean{
        public String cardNo;
        public String creditQuota;
        public String phoneLockStatus;
        public String status;
        public String applySourceName;
        public String applySource;
        public String mobileNo;
    }
}
