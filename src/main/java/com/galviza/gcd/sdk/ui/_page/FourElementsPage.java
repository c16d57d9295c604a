/*
 * Collects first name, last name, gender and birthday, checks that the birthday gives an age of 18
 * to 100, and posts the fields as a JSON bizInfo string through HttpApi.fourElements. The intent
 * extras read in extras() drive the flow: isRegister picks the title text in initView, and "from"
 * decides in onNextClick and in the success callback whether to upload and how to leave the page.
 * The Next button stays disabled until all three text inputs are filled, and it is held in its
 * loading state while a request runs.
 */
package com.galviza.gcd.sdk.ui._page;

import android.widget.TextView;

import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.http.Api;
import com.galviza.gcd.sdk.http.HttpApi;
import com.galviza.gcd.sdk.http.req.FourElementsReq;
import com.galviza.gcd.sdk.http.resp.FourElementsResp;
import com.yanzhenjie.nohttp.able.Cancelable;
import com.yanzhenjie.nohttp.rest.Request;
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity;
import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.ui.view.GenderView;
import com.galviza.gcd.sdk.ui.view.InputView2;
import com.galviza.gcd.sdk.ui.view.TitleBar;
import com.galviza.gcd.sdk.util.GsonUtil;
import com.galviza.gcd.sdk.util.SdkUtils;
import com.galviza.gcd.sdk.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;

public class FourElementsPage extends BaseStyleActivity {

    private InputView2 mFirstNameEdit;
    private InputView2 mLastNameEdit;
    private GenderView mGenderV;
    private InputView2 mBirthdayEdit;
    private GCDButton mNextBtn;
    private TitleBar mTitleBar;
    private TextView mTvInfo;
    private String from;
    private boolean isRegister;
    private boolean isHasPin;
    private boolean isTier0;
    private String phone;

    @Override
    public int layoutId() {
        return R.layout.gcd_four_elements_page_layout;
    }

    @Override
    public void initView() {
        mFirstNameEdit = findViewById(R.id.pcd_first_name_input);
        mLastNameEdit = findViewById(R.id.pcd_last_name_input);
        mGenderV = findViewById(R.id.gcd_gender);
        mBirthdayEdit = findViewById(R.id.gcd_birthday_input);
        mNextBtn = findViewById(R.id.gcd_next);
        mTitleBar = findViewById(R.id.gcd_title_bar);
        mTvInfo = findViewById(R.id.gcd_info);
        // When not registering, the sign-up title and message replace whatever text the layout
        // declares.
        if (!isRegister) {
            mTitleBar.setTitle(getString(R.string.gcd_sign_up_jalrevo));
            mTvInfo.setText(R.string.gcd_msg_sign_up);
        }

        mFirstNameEdit.setOnInputChangeListener(this::observeNextBtn);
        mLastNameEdit.setOnInputChangeListener(this::observeNextBtn);
        // Typing in the birthday field clears any age error shown by uploadFourElements before the
        // button state is recomputed.
        mBirthdayEdit.setOnInputChangeListener(new InputView2.OnInputChangeListener() {
            @Override
            public void onInputChange() {
                mBirthdayEdit.clearError();
                observeNextBtn();
            }

        });
        mNextBtn.setOnGCDClickListener(this::onNextClick);
    }

    @Override
    public void extras() {
        super.extras();
        from = getIntent().getStringExtra("FROM");
        isRegister = getIntent().getBooleanExtra("IS_REGISTER", false);
        isHasPin = getIntent().getBooleanExtra("HAS_PIN", false);
        isTier0 = getIntent().getBooleanExtra("IS_TIER0", false);
        phone = getIntent().getStringExtra("PHONE");
    }

    private void observeNextBtn() {
        // While a request is in flight the button is left as is, so editing the inputs cannot
        // re-enable it mid-request.
        if (mNextBtn.isLoading()) {
            return;
        }
        if (mFirstNameEdit.getText().length() < 1
                || mLastNameEdit.getText().length() < 1
                || mBirthdayEdit.getText().length() <= 0) {
            mNextBtn.showDisabled();
        } else {
            mNextBtn.showNormal();
        }
    }

    private void onNextClick() {
        // Only these two "from" values act: any other value, including null, makes the click do
        // nothing, and from VerifyOTPPage without isRegister the upload is skipped.
        if ("_PayPage".equals(from)) {
            uploadFourElements();
        } else  if ("VerifyOTPPage".equals(from)) {
            if (isRegister) {
                uploadFourElements();
            } else {
                jumpToSetPinPage();
            }
        }
    }

    private void jumpToSetPinPage() {
    }

    private void uploadFourElements() {
        Calendar calendar = mBirthdayEdit.getDate();
        // If getDate returns null, the age check is skipped and the typed birthday text is still
        // sent.
        if (calendar != null) {
            int age = getAgeByBirth(calendar);
            // The bounds are inclusive, so ages 18 and 100 pass. Someone whose 18th birthday is
            // tomorrow computes as 17 and is rejected, and a future birth date yields 0, which is
            // also rejected.
            if (age < 18 || age > 100) {
                mBirthdayEdit.showError(getString(R.string.gcd_str_msg_invalid_age));
                return;
            }
        }

        FourElementsReq req = new FourElementsReq();
        FourElementsReq.Bean bean = new FourElementsReq.Bean();
        bean.firstName = mFirstNameEdit.getText();
        bean.lastName = mLastNameEdit.getText();
        // The gender value is turned into a string by concatenation, so its textual form is what
        // the server receives.
        bean.gender = mGenderV.getGender() + "";
        bean.birthday = mBirthdayEdit.getText();
        bean.blackBox = SdkUtils.getBlackBox();
        req.bizInfo = GsonUtil.toJson(bean);
        // Loading must start before the request so that observeNextBtn ignores input changes until
        // stopLoading runs.
        startLoading();
        HttpApi.fourElements(req, new Api.Listener<FourElementsResp>() {
            @Override
            public void cancel(Request request, Cancelable cancelable) {
                // The pending request and its cancel handle are handed to addCancelable.
                addCancelable(request, cancelable);
            }

            @Override
            public void success(FourElementsResp resp) {
                stopLoading();
                // A reply with isSuccess false shows the server's message and keeps the user on
                // this page to retry.
                if (resp.isSuccess()) {
                    if ("_PayPage".equals(from)) {
                        // The pay flow reports RESULT_OK to the calling screen and closes this
                        // one.
                        setResult(RESULT_OK);
                        finish();
                    } else if ("VerifyOTPPage".equals(from)) {
                        jumpToSetPinPage();
                        finish();
                    }
                } else {
                    ToastUtils.showLong(resp.getRespMsg());
                }
            }

            @Override
            public void fail(String errorMsg) {
                stopLoading();
                ToastUtils.showLong(errorMsg);
            }
        });

    }

    public void startLoading() {
        mNextBtn.showLoading();
    }

    public void stopLoading() {
        // Sets the button's status field to 0 and then recomputes enabled or disabled from the
        // current inputs instead of restoring the pre-loading look.
        mNextBtn.status = 0;
        observeNextBtn();
    }

    /**
     * Age is the difference in years, reduced by one if this year's birthday has not yet come.
     * Example: with birth month 5 and day 20 and today month 5 and day 10, a year difference of 30
     * gives 29. Any exception returns 0.
     */
    public static int getAgeByBirth(Calendar calendar) {
        try {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            if (calendar.after(now)) {// 出生日期晚于当前时间，无法计算
                return 0;
            }
            int yearNow = now.get(Calendar.YEAR);
            int monthNow = now.get(Calendar.MONTH);
            int dayOfMonthNow = now.get(Calendar.DATE);
            int yearBirth = calendar.get(Calendar.YEAR);
            int monthBirth = calendar.get(Calendar.MONTH);
            int dayOfMonthBirth = calendar.get(Calendar.DATE);
            int age = yearNow - yearBirth;
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) age--;// 当前日期在生日之前，年龄减一
                } else {
                    age--;// 当前月份在生日之前，年龄减一
                }
            }
            return age;
        } catch (Exception e) {
            return 0;
        }
    }
}
