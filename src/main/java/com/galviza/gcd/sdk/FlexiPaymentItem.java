/*
 * Payment-method row for a flexi account, built on a PaymentItemView. updateState stores two
 * flags. The recharge flag alone decides the enabled or disabled look. The opened flag picks the
 * title and whether a formatted balance subtitle is shown. isAvailable combines both flags.
 */
package com.galviza.gcd.sdk;

import com.galviza.gcd.sdk.ui.view.paymethod.BasePaymentItem;
import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView;
import com.galviza.gcd.sdk.util.AmountUtil;

public class FlexiPaymentItem extends BasePaymentItem {
    public boolean flexiOpened;
    public boolean flexiRecharge;

    public FlexiPaymentItem(PaymentItemView flexiView) {
        super(flexiView);
        initView();
        setTitle(flexiView.getContext().getString(R.string.gcd_str_flexi));
        setLogo(R.drawable.gcd_flexi_logo);
        setSelectedState();
    }

    /**
     * The msg argument is passed to setMessage on every call, whichever branch runs.
     */
    public void updateState(boolean flexiOpened, boolean recharge, String msg, long balance) {
        this.flexiOpened = flexiOpened;
        this.flexiRecharge = recharge;
        if (flexiRecharge) {
            setSelectedState();
        } else {
            setDisabledState();
        }
        // Only the opened branch sets a subtitle. An unopened account gets the alternate title
        // without a balance.
        if (flexiOpened) {
            setTitle(itemView.getContext().getString(R.string.gcd_str_flexi));
            setSubtitle("(" + AmountUtil.getAmountWithCurrency(balance) + ")");
        } else {
            setTitle(itemView.getContext().getString(R.string.gcd_str_flexi2));
        }
        setMessage(msg);
    }


    @Override
    public void setDisabledState() {
        super.setDisabledState();
        itemView.setDisabledStyle();
    }

    @Override
    public void setSelectedState() {
        super.setSelectedState();
        itemView.setEnabledStyle();
    }

    @Override
    public boolean isAvailable() {
        // Truth table: not opened gives true whatever recharge is. Opened with recharge gives
        // true. Opened without recharge gives false. So an unopened, non-recharge item is drawn
        // disabled yet reported available.
        return !flexiOpened || flexiRecharge;
    }
}
