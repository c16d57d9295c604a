/*
 * Disabled payment row that can carry a hint: showHint shows the message view with the given text
 * and hides the detail view, so the hint takes the detail view's place.
 */
package com.galviza.gcd.sdk;

import android.view.View;

import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView;

public class PaymentItemWithHint extends com.galviza.gcd.sdk.ui.view.paymethod.BasePaymentItem {

    public PaymentItemWithHint(PaymentItemView view) {
        super(view);
        initView();
        view.setDisabledStyle();
    }

    public void showHint(String hint) {
        itemView.messageView.setVisibility(View.VISIBLE);
        itemView.messageView.setText(hint);
        itemView.detailView.setVisibility(View.GONE);
    }
}
