package com.galviza.gcd.sdk.ui.view;

import com.galviza.gcd.sdk.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cashier_desk.BaseView;


import s6.ImageRequest;

/***********************************************************
 *
 * Description:    卡片view：logo、名称、手机号
 *
 ***********************************************************/
public class JalreVoCardView extends BaseView {
    public ImageView logoView;
    public TextView phoneView;
    public TextView nameView;

    public JalreVoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // Inflates into this view, so the returned parent is this view itself and the lookups
        // search its new children.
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
     * Loads the URL into the logo with a circular crop and sets the card payment icon as the
     * request's placeholder.
     */
    public void setLogo(String logo) {
        ImageRequest request = new ImageRequest();
        request.placeholder = R.drawable.gcd_card_payment_icon;
        request.url = logo;
        request.circle = true;
        request.load(logoView);
    }
}
