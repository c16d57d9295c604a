/*
 * Plain payment row: the base item view is initialised and shown in its enabled style, with no
 * logo or state of its own.
 */
package com.galviza.gcd.sdk;

import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView;

public class DefaultPaymentItem extends com.galviza.gcd.sdk.ui.view.paymethod.BasePaymentItem {


    public DefaultPaymentItem(PaymentItemView view) {
        super(view);
        initView();
        view.setEnabledStyle();
    }

}
