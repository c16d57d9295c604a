/*
 * Payment-method entry for the cashbox. It starts with its localized title in the selected look.
 * setCashboxState then shows the balance as a subtitle and switches between the full-opacity
 * enabled look and the half-transparent disabled look. It also records the flag that isAvailable
 * returns.
 */
package com.galviza.gcd.sdk;

import com.galviza.gcd.sdk.ui.view.paymethod.BasePaymentItem;
import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView;
import com.galviza.gcd.sdk.util.AmountUtil;

public class CashboxPaymentItem extends BasePaymentItem {
    /**
     * Starts false, and the constructor's selected look does not set it, so a new item reports
     * unavailable until setCashboxState(true, ...) is called.
     */
    public boolean selected;

    public void setCashboxState(boolean enable, long balance) {
        selected = enable;

        // The subtitle is set before branching, so a disabled cashbox still shows its balance in
        // parentheses.
        String strPay = "(" + AmountUtil.getAmountWithCurrency(balance) + ")";
        setSubtitle(strPay);

        if (enable) {
            setSelectedState();
        } else {
            super.setDisabledState();
            setLogo(R.drawable.gcd_cashbox);
            setItemAlpha(0.5f);
            itemView.setDisabledStyle();
        }
    }

    public CashboxPaymentItem(PaymentItemView view) {
        super(view);
        initView();
        setTitle(view.getContext().getString(R.string.gcd_str_cashbox));
        setSelectedState();

    }

    @Override
    public void setDisabledState() {
        super.setDisabledState();
        setLogo(R.drawable.gcd_cashbox);
        setItemAlpha(0.5f);
        itemView.setDisabledStyle();
    }

    @Override
    public void setSelectedState() {
        super.setSelectedState();
        setLogo(R.drawable.gcd_cashbox);
        setItemAlpha(1.0F);
        itemView.setEnabledStyle();
    }

    /**
     * Reflects only the last setCashboxState argument; setSelectedState() and setDisabledState() do not change it.
     */
    @Override
    public boolean isAvailable() {
        return selected;
    }
}
