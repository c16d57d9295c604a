package com.galviza.gcd.sdk;

import com.galviza.gcd.sdk.ui.view.paymethod.BasePaymentItem;
import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView;
import com.galviza.gcd.sdk.util.AmountUtil;

/**
 * Cashbox payment option showing the balance next to its name.
 */
public class CashboxPaymentItem extends BasePaymentItem {
    public boolean selected;

    public void setCashboxState(boolean enable, long balance) {
        selected = enable;

        // The balance text is wrapped in parentheses.
        String strPay = "(" + AmountUtil.getAmountWithCurrency(balance) + ")";
        setPayDesc(strPay);

        if (enable) {
            enable();
        } else {
            // Repeats the override's disabled styling after the base disable.
            super.disable();
            setIcon(R.drawable.gcd_cashbox);
            setIconAlpha(0.5f);
            itemView.showDisabled();
        }
    }

    public CashboxPaymentItem(PaymentItemView view) {
        super(view);
        initView();
        setName(view.getContext().getString(R.string.gcd_str_cashbox));
        enable();

    }

    @Override
    public void disable() {
        super.disable();
        setIcon(R.drawable.gcd_cashbox);
        setIconAlpha(0.5f);
        itemView.showDisabled();
    }

    @Override
    public void enable() {
        super.enable();
        setIcon(R.drawable.gcd_cashbox);
        setIconAlpha(1.0F);
        itemView.showEnabled();
    }

    /**
     * Reflects only the last setCashboxState argument; enable() and disable() do not change it.
     */
    @Override
    public boolean isEnabled() {
        return selected;
    }
}
