/*
 * Disabled payment row whose showMessage shows the message view with the given text and hides the
 * detail view; it does the same as PaymentItemWithHint under another method name.
 */
package com.galviza.gcd.sdk;

import android.view.View;

import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView;

public class PaymentItemWithMessage extends com.galviza.gcd.sdk.ui.view.paymethod.BasePaymentItem {

    public PaymentItemWithMessage(PaymentItemView view) {
        super(view);
        initView();
        view.setDisabledStyle();
    }

    public void showMessage(String message) {
        itemView.messageView.setVisibility(View.VISIBLE);
        itemView.messageView.setText(message);
        itemView.detailView.setVisibility(View.GONE);
    }
}
