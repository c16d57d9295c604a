package com.galviza.gcd.sdk.http.resp;

import java.util.List;

public class QueryBankListResp extends CommonResult {

    public List<DataBean> data;

    /**
     * A bank of the list; indexType "★" marks a popular bank.
     */
    public static class DataBean extends BankInfo {
    }
}
