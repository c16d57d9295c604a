/*
 * Shows a bank picker row: a prompt text until a bank is chosen, then a group with the bank's
 * circular logo and name, with a highlight background while the row is pressed. setBank stores the
 * BankInfo that get() hands back and swaps which views are visible; initViews must have bound the
 * child views before setBank is called.
 */
package com.galviza.gcd.sdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.galviza.gcd.sdk.BaseFrameLayout;
import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.http.resp.BankInfo;
import com.galviza.gcd.sdk.util.ImageNet;

public class BankSelectorView extends BaseFrameLayout {

    public View background;
    public ImageView bankLogo;
    public TextView bankName;
    public Group selectedGroup;
    public TextView selectBankText;

    public BankInfo bankInfo;

    public BankSelectorView(Context context) {
        super(context);
    }

    public BankSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BankSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {

        View.inflate(this.getContext(), R.layout.gcd_bank_selector_view_layout, this);

        background = this.findViewById(R.id.gcd_bg);
        bankLogo = this.findViewById(R.id.gcd_bank_logo);
        bankName = this.findViewById(R.id.gcd_bank_name);
        selectedGroup = this.findViewById(R.id.gcd_bank_selected_group);
        selectBankText = this.findViewById(R.id.gcd_select_bank);

        setOnTouchListener(this::onTouchFeedback);
    }

    /**
     * Returns false so the touch is not consumed and click listeners still receive it; the
     * background shows on DOWN and hides on UP or CANCEL.
     */
    private boolean onTouchFeedback(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                background.setVisibility(View.VISIBLE);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                background.setVisibility(View.GONE);
                break;
        }

        return false;
    }

    /**
     * Null until setBank has been called.
     */
    public BankInfo get() {
        return bankInfo;
    }

    public void setBank(BankInfo bankInfo) {

        // bankInfo must be non-null, since its bankName is read right below.
        this.bankInfo = bankInfo;

        selectedGroup.setVisibility(View.VISIBLE);
        selectBankText.setVisibility(View.GONE);

        bankName.setText(this.bankInfo.bankName);
        // The logo loads from bankUrl with gcd_bank_card_logo as the default image and is cropped
        // to a circle.
        ImageNet.Companion.getInstance().DEFAULT(R.drawable.gcd_bank_card_logo).load(bankInfo.bankUrl).circle().into(bankLogo);
    }
}
