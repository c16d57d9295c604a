/*
 * Payment row for adding a new card: it shows the add-circle logo at full opacity and hides the
 * row's check view, so this row carries no selection mark.
 */
package com.galviza.gcd.sdk;

import android.view.View;

import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView;

/**
 * 添加卡片支付.
 */
public class AddCardPaymentItem extends com.galviza.gcd.sdk.ui.view.paymethod.BasePaymentItem {

    public AddCardPaymentItem(PaymentItemView view) {
        super(view);
        initView();
        setLogo(R.drawable.gcd_add_circle);
        setItemAlpha(1.0F);
        view.checkView.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        super.refresh();
    }
}
