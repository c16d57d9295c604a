/*
 * Payment-method entry whose constructor initializes the view, puts it in the selected state and
 * applies the enabled style. It adds no behavior of its own.
 */
package com.galviza.gcd.sdk;

import com.galviza.gcd.sdk.ui.view.paymethod.BasePaymentItem;
import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView;

public class PaymentMethodItem2 extends BasePaymentItem {

    public PaymentMethodItem2(PaymentItemView view) {
        super(view);
        initView();
        setSelectedState();
        view.setEnabledStyle();
    }
}
