package com.galviza.gcd.sdk.http.resp;

import java.util.List;

public class CashierResp extends CommonResult {

    public List<CashierRespItem> data;

    /**
     * One payment channel of the checkout page. paymentType is PALMAY_WALLET, BANK_TRANSFER or
     * PALMAY_CODE.
     */
    public static class CashierRespItem {
        public String paymentType;
        public String paymentMethodName;
        public String logoUrl;
    }
}
