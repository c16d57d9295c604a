/*
 * Payment row for paying by payment code: it sets the pay-code logo, the enabled style and full
 * opacity after initialising the base view. refresh adds nothing to the base behaviour.
 */
package com.galviza.gcd.sdk;

import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView;

/**
 * 付款码.
 */
public class PayCodePaymentItem extends com.galviza.gcd.sdk.ui.view.paymethod.BasePaymentItem {

    public PayCodePaymentItem(PaymentItemView view) {
        super(view);
        initView();
        setLogo(R.drawable.gcd_pay_code);
        view.setEnabledStyle();
        setItemAlpha(1.0F);
    }

    @Override
    public void refresh() {
        super.refresh();
    }
}
