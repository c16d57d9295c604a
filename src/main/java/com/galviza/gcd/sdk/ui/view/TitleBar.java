/*
 * Builds a title bar that reads its background color, title text, back icon and mode from XML
 * attributes, then inflates a layout with a root, a back button and a title, and applies those
 * values. Mode 2 overrides what the attributes gave with a white back arrow, a fixed dark
 * background and white title text. Clicking back calls the registered OnBackListener if one is
 * set, and otherwise finishes the hosting Activity.
 */
package com.galviza.gcd.sdk.ui.view;


import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galviza.gcd.sdk.BaseFrameLayout;
import com.galviza.gcd.sdk.R;

public class TitleBar extends BaseFrameLayout {


    public TextView titleView;
    public ImageView backButton;
    public String titleText;
    public int backgroundColor;
    public View rootView;
    public int backIconRes;
    public int mode;

    public OnBackListener onBackListener;

    public interface OnBackListener {
        void onBack();
    }

    public TitleBar(Context context) {
        this(context, null);
    }


    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, com.galviza.gcd.sdk.R.styleable.TitleBar);
        backgroundColor = a.getColor(R.styleable.TitleBar_title_bar_bg_color, Color.WHITE);
        titleText = a.getString(R.styleable.TitleBar_title_bar_title_txt);
        backIconRes = a.getResourceId(R.styleable.TitleBar_title_bar_back_img, R.drawable.gcd_back_arrow);
        // Mode defaults to 1 when the attribute is absent; only the value 2 changes the look in
        // initViews.
        mode = a.getInt(R.styleable.TitleBar_title_bar_mode, 1);
        a.recycle();
    }

    @Override
    public void initViews() {
        // Needs initAttrs to have filled the fields first, because the values applied below come
        // from there.
        inflate(getContext(), R.layout.gcd_title_bar_layout, this);

        rootView = findViewById(R.id.gcd_root);
        backButton = findViewById(com.galviza.gcd.sdk.R.id.gcd_back);
        titleView = findViewById(com.galviza.gcd.sdk.R.id.gcd_title);

        // Because this runs after the attribute values are read, dark mode replaces any background
        // color or back icon given in XML.
        if (mode == 2) {
            backIconRes = R.drawable.gcd_back_arrow_white;
            backgroundColor = Color.parseColor("#171B24");
            titleView.setTextColor(Color.WHITE);
        }

        rootView.setBackgroundColor(backgroundColor);
        titleView.setText(titleText);
        backButton.setImageResource(backIconRes);

        backButton.setOnClickListener(this::onBackClick);
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    public static void onBackClickOf(TitleBar bar, View view) {
        bar.onBackClick(view);
    }

    private void onBackClick(View view) {
        // With no listener the context is cast to Activity, so this path requires the bar to be
        // created with an Activity context.
        if (onBackListener == null) {
            ((Activity) getContext()).finish();
        } else {
            onBackListener.onBack();
        }
    }

    /**
     * Requires initViews to have run, since titleView is assigned there.
     */
    public void setTitle(String string) {
        titleText = string;
        titleView.setText(string);
    }
}
