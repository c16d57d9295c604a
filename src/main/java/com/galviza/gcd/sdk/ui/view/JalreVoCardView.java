/*
 * Shows a card with a logo, a name and a phone number. initViews inflates gcd_card_view into this
 * layout and keeps the three child views. Each setter writes straight into one of them, so the
 * setters need initViews to have run first.
 */
package com.galviza.gcd.sdk.ui.view;

import com.galviza.gcd.sdk.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galviza.gcd.sdk.BaseFrameLayout;


import com.galviza.gcd.sdk.util.ImageNet;

/***********************************************************
 *
 * Description:    卡片view：logo、名称、手机号
 *
 ***********************************************************/
public class JalreVoCardView extends BaseFrameLayout {
    public ImageView logoView;
    public TextView phoneView;
    public TextView nameView;

    public JalreVoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // With this view passed as root, the layout is attached here and inflate returns this
        // view, so the lookups search the new children.
        View parent = View.inflate(getContext(), R.layout.gcd_card_view, this);
        logoView = parent.findViewById(R.id.gcd_paybutton_logo);
        phoneView = parent.findViewById(R.id.gcd_paybutton_phone);
        nameView = parent.findViewById(R.id.gcd_paybutton_name);
    }

    public void setLogo(int logoId) {
        logoView.setImageResource(logoId);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setPhone(String phone) {
        phoneView.setText(phone);
    }

    /**
     * URL overload of setLogo, next to the drawable-id one above; the image is loaded through
     * ImageNet and cropped to a circle, with gcd_card_payment_icon given as the default image.
     */
    public void setLogo(String logo) {
        ImageNet.Companion.getInstance().load(logo).DEFAULT(R.drawable.gcd_card_payment_icon).circle().into(logoView);
    }
}
