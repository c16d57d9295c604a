package com.galviza.gcd.sdk.http.resp;

import java.util.List;

/**
 * The banks that take USSD payments, each with the code the user dials.
 */
public class GetUSSDBankListResp extends CommonResult {

    public List<DataBean> data;

    public static class DataBean {
        public String bankCode;
        public String bankName;
        public String ussdCode;
    }
}
