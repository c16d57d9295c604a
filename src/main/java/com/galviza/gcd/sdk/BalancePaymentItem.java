/*
 * Payment-method row for an account balance, built on a PaymentItemView. The constructor shows the
 * row selected. updateBalance records whether a balance exists, shows the formatted amount as a
 * subtitle and picks the enabled or disabled look. isAvailable reports only the recorded flag.
 * onTopUpClick reveals the row's action view and routes its clicks to a caller-supplied Runnable.
 */
package com.galviza.gcd.sdk;

import android.view.View;

import com.galviza.gcd.sdk.ui.view.paymethod.BasePaymentItem;
import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView;
import com.galviza.gcd.sdk.util.AmountUtil;

public class BalancePaymentItem extends BasePaymentItem {
    /**
     * False until updateBalance runs, so isAvailable is false right after construction even though
     * the constructor shows the selected look.
     */
    public boolean hasBalance;

    public BalancePaymentItem(PaymentItemView balanceView) {
        super(balanceView);
        initView();
        setTitle(balanceView.getContext().getString(R.string.gcd_str_balance));
        setSelectedState();
    }

    public void onTopUpClick(Runnable listener) {
        itemView.actionView.setVisibility(View.VISIBLE);
        itemView.actionTextView.setText(itemView.getContext().getString(R.string.gcd_str_topup));
        itemView.actionView.setOnClickListener(v -> runOnClick(listener, v));
    }

    /**
     * Disabled look: logo reset and the whole row drawn at half opacity.
     */
    @Override
    public void setDisabledState() {
        super.setDisabledState();
        setLogo(R.drawable.gcd_jalrevo_logo);
        setItemAlpha(0.5f);
        itemView.setDisabledStyle();
    }

    @Override
    public void setSelectedState() {
        super.setSelectedState();
        setLogo(R.drawable.gcd_jalrevo_logo);
        setItemAlpha(1f);
        itemView.setEnabledStyle();
    }

    @Override
    public boolean isAvailable() {
        return hasBalance;
    }

    /**
     * The clicked view is ignored, and a null listener makes the click do nothing.
     */
    public static void runOnClick(Runnable listener, View v) {
        if (listener != null) {
            listener.run();
        }
    }

    public void updateBalance(boolean hasBalance, long balance) {
        this.hasBalance = hasBalance;
        setTitle(itemView.getContext().getString(R.string.gcd_str_jalrevo_balance));
        setSubtitle("(" + AmountUtil.getAmountWithCurrency(balance) + ")");
        // Look and availability can differ: hasBalance true with balance 0 leaves isAvailable true
        // but the row disabled.
        if (hasBalance && balance > 0) {
            setSelectedState();
        } else {
            setDisabledState();
        }
    }
}
