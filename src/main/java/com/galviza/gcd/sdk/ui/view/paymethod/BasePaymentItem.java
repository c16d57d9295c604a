package com.galviza.gcd.sdk.ui.view.paymethod;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * What every payment method row can show. Subclasses set the kind's logo and title and decide
 * when the method is available.
 */
public class BasePaymentItem {

    public final PaymentItemView itemView;
    private boolean available = true;

    public BasePaymentItem(PaymentItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * Shows the logo and title block of the row.
     */
    public void initView() {
        itemView.logoIv.setVisibility(View.VISIBLE);
        itemView.titleTv.setVisibility(View.VISIBLE);
    }

    public void setLogo(int resId) {
        itemView.logoIv.setVisibility(View.VISIBLE);
        itemView.logoIv.setImageResource(resId);
    }

    public void setTitle(String title) {
        itemView.titleTv.setVisibility(View.VISIBLE);
        itemView.titleTv.setText(title);
    }

    public void setSubtitle(String subtitle) {
        show(itemView.subTitleTv, subtitle);
    }

    public void setMessage(String message) {
        show(itemView.messageView, message);
    }

    public void showTips(String tips) {
        show(itemView.tipsView, tips);
    }

    public void hideTips() {
        itemView.tipsView.setVisibility(View.GONE);
    }

    public void setItemAlpha(float alpha) {
        itemView.bodyLayout.setAlpha(alpha);
    }

    public void setState(boolean enable) {
        if (enable) {
            setSelectedState();
        } else {
            setDisabledState();
        }
    }

    public void setSelectedState() {
        available = true;
        itemView.setEnabledStyle();
    }

    public void setDisabledState() {
        available = false;
        itemView.setDisabledStyle();
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * Re-applies the current state to the row.
     */
    public void refresh() {
        setState(isAvailable());
    }

    /**
     * A click on an unavailable row is not passed on to the list.
     */
    public static void handleClick(BasePaymentItem item, View view) {
        if (item.isAvailable()) {
            item.itemView.performClick();
        }
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
