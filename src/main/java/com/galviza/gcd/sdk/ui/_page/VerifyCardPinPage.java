/*
 * Screen for entering a bank card PIN: it binds a PIN input and a submit button, and enables the
 * button only when the input holds exactly four characters.
 */
package com.galviza.gcd.sdk.ui._page;

import com.galviza.gcd.sdk.R;

import android.widget.TextView;

import cashier_desk.CashierBaseActivity;

import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.ui.view.InputView2;


//银行卡PIN验证
public class VerifyCardPinPage extends CashierBaseActivity {

    public InputView2 pinInput;
    public GCDButton submitButton;

    @Override
    public void initView() {
        initBase();

        // Both listeners go on fields set in bindViews, so that method must have run first.
        pinInput.setOnInputChangeListener(this::onPinChanged);
        submitButton.setOnGCDClickListener(this::onSubmit);

    }

    @Override
    public void bindViews() {
        TextView forgetPin = findViewById(R.id.tv_forget_pin);
        pinInput = findViewById(R.id.input_pin);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_verify_card_pin;
    }

    public final void onPinChanged() {
        // A loading button keeps its current state. Otherwise four characters enable it and three
        // or five disable it.
        if (submitButton.isLoading()) {
            return;
        }
        //输入满4位时启用按钮
        boolean startVerify = pinInput.get().length() == 4;
        if (startVerify) {
            submitButton.showNormal();
        } else {
            submitButton.showDisabled();
        }
    }

    public final void onSubmit() {
    }

}
