/*
 * A two-option gender picker. initViews binds the icon, text and check image of each option and
 * makes this view the click listener for all six, and onClick records the choice and swaps the
 * checked and unchecked images. getGender returns the latest choice, which is male until a tap
 * changes it.
 */
package com.galviza.gcd.sdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galviza.gcd.sdk.BaseFrameLayout;
import com.galviza.gcd.sdk.R;

public class GenderView extends BaseFrameLayout implements View.OnClickListener {

    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public ImageView maleIcon;
    public TextView maleText;
    public ImageView maleCheck;
    public ImageView femaleIcon;
    public TextView femaleText;
    public ImageView femaleCheck;

    /**
     * Starts as male without touching the check images, so their first look comes from the layout
     * alone.
     */
    public int gender = GENDER_MALE;

    public GenderView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        inflate(getContext(), R.layout.gcd_gender_view_layout, this);
        maleIcon = findViewById(R.id.gcd_male_icon);
        maleText = findViewById(R.id.gcd_male_txt);
        maleCheck = findViewById(R.id.gcd_male_chk);
        femaleIcon = findViewById(R.id.gcd_female_icon);
        femaleText = findViewById(R.id.gcd_female_txt);
        femaleCheck = findViewById(R.id.gcd_female_chk);

        maleIcon.setOnClickListener(this);
        maleText.setOnClickListener(this);
        maleCheck.setOnClickListener(this);
        femaleIcon.setOnClickListener(this);
        femaleText.setOnClickListener(this);
        femaleCheck.setOnClickListener(this);
    }

    public int getGender() {
        return this.gender;
    }

    @Override
    public void onClick(View v) {
        // Any click not from the three male views counts as female; only the six views registered
        // in initViews send clicks here.
        if (v == maleIcon || v == maleText || v == maleCheck) {
            this.gender = GENDER_MALE;
            maleCheck.setImageResource(R.drawable.gcd_gender_checked_icon);
            femaleCheck.setImageResource(R.drawable.gcd_gender_unchecked_icon);
        } else {
            this.gender = GENDER_FEMALE;
            maleCheck.setImageResource(R.drawable.gcd_gender_unchecked_icon);
            femaleCheck.setImageResource(R.drawable.gcd_gender_checked_icon);
        }
    }

    public GenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
