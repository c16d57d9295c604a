/*
 * Debit bill summary: the due date as both a long stamp and text, the outstanding amount and the
 * overdue days.
 */
package com.galviza.gcd.sdk.http.resp;

public class QueryDebitBillResp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        public long repaymentDateStamp;
        public String repaymentDate;
        public long outstandingAmount;
        public String overDueDays;
    }

}
