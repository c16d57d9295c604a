package com.galviza.gcd.sdk.http.resp;

import java.util.ArrayList;
import java.util.List;

public class GetCashierInfoV2Resp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        public List<PaymentMethodItem> paymentMethodList;
        public CalcOfPaymentMethodResultBean calculationDto;
    }

    /**
     * The methods the server offers, or an empty list when it sent none.
     */
    public List<PaymentMethodItem> getPaymentMethodList() {
        if (data == null || data.paymentMethodList == null) {
            return new ArrayList<>();
        }
        return data.paymentMethodList;
    }
}
