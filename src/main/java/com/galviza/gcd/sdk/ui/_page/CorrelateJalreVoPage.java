/*
 * Links a JalreVo account with a verification code. initParams reads the ACTION extra, findViews
 * binds the views, and initView uses both to pick one of two layout states, wire the listeners and
 * start a code send, so initView needs the other two to have run first. VerifyCodeView callbacks
 * switch loading on and off and, on timeout, show an agreement line with the masked phone.
 * Entering the PIN builds a request from the stored user, the phone and device details, and posts
 * it with a BindPalmPayCallback.
 */
package com.galviza.gcd.sdk.ui._page;

import com.galviza.gcd.sdk.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.gson.Gson;

import cashier_desk.CashierBaseActivity;

import com.galviza.gcd.sdk.http.req.BindJalreVoReq;
import com.galviza.gcd.sdk.http.resp.BindJalreVoResp;
import com.galviza.gcd.sdk.ui.view.JalreVoCardView;
import com.galviza.gcd.sdk.ui.view.PinEntryView;
import com.galviza.gcd.sdk.ui.view.TitleBar;
import com.galviza.gcd.sdk.ui.view.VerifyCodeView;


import util.AppContext;
import util.AppInfo;
import support.BindPalmPayCallback;
import util.DeviceInfo;
import com.yanzhenjie.nohttp.able.Cancelable;
import com.galviza.gcd.sdk.http.Api;
import com.yanzhenjie.nohttp.rest.Request;
import com.galviza.gcd.sdk.ActivityStack;
import com.galviza.gcd.sdk.util.StringUtil;
import com.galviza.gcd.sdk.util.ScreenUtils;
import com.galviza.gcd.sdk.config.ConfigCenter;
import com.galviza.gcd.sdk.config.Constants;
import com.galviza.gcd.sdk.util.BarUtils;
import com.galviza.gcd.sdk.util.SizeUtils;

/**
 * Screen for linking a JalreVo account. The "ACTION" extra, kept in actionType, picks the layout
 * state and the argument passed to startVoiceSend.
 */
public class CorrelateJalreVoPage extends CashierBaseActivity implements VerifyCodeView.VerifyCodeListener {

    public TitleBar titleBar;

    public JalreVoCardView cardView;

    public TextView hintText;

    public TextView conditionsText;

    public TextView policyText;

    public Group detailGroup;

    public TextView cardHint;

    public TextView agreementText;

    public PinEntryView pinEntryView;

    public int actionType;

    public VerifyCodeView verifyCodeView;

    /**
     * These static accessors hand out the page's views and its cancelable registry to any code
     * that holds a page instance.
     */
    public static TitleBar getTitleBar(CorrelateJalreVoPage page) {
        return page.titleBar;
    }

    public static JalreVoCardView getCardView(CorrelateJalreVoPage page) {
        return page.cardView;
    }

    public static TextView getHintText(CorrelateJalreVoPage page) {
        return page.hintText;
    }

    public static Group getDetailGroup(CorrelateJalreVoPage page) {
        return page.detailGroup;
    }

    public static TextView getCardHint(CorrelateJalreVoPage page) {
        return page.cardHint;
    }

    /**
     * Forwards to the base activity's addCancelable, which pairs a request with its Cancelable.
     */
    public static void putRegistryEntry(CorrelateJalreVoPage page, Request<?> key, Cancelable info) {
        page.addCancelable(key, info);
    }

    @Override
    public void initParams() {
        // A missing extra gives 1, so the card state and its send argument are the default.
        actionType = getIntent().getIntExtra("ACTION", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gcd_activity_correlate_palm_pay;
    }

    @Override
    public void findViews() {
        titleBar = findViewById(R.id.title);
        cardView = findViewById(R.id.correlate_palm_card);
        hintText = findViewById(R.id.confirm_hint);
        policyText = findViewById(R.id.tv_privacy_policy);
        conditionsText = findViewById(R.id.tv_terms_conditions);
        detailGroup = findViewById(R.id.group_detail);
        cardHint = findViewById(R.id.card_hint);
        agreementText = findViewById(R.id.tv_agreement);
        pinEntryView = findViewById(R.id.pin_view);
        verifyCodeView = findViewById(R.id.verify_code_view);
    }

    @Override
    public void initView() {
        // Both values come from string resources: parseColor throws on a malformed colour, and
        // parseBoolean yields false for anything but "true" in any letter case.
        setStatusBarColor(Color.parseColor(getString(R.string.gcd_text_page_bg)));
        BarUtils.setStatusBarLightMode(this, Boolean.parseBoolean(getString(R.string.gcd_light_status_bar)));

        titleBar.setOnBackListener(this::onBackPressed);

        // The state objects are built only for what their constructors do to the outer page's
        // views, so this must run after findViews. Values other than 1 or 2 leave the layout as
        // inflated.
        switch (actionType) {
            case 1:
                new JalreVoCardState();
                break;
            case 2:
                new PhoneHintState();
                break;
            default:
                break;
        }

        // The page is the single listener for both SMS and voice events, so both reach the same
        // three callbacks.
        verifyCodeView.setSmsListener(this);
        verifyCodeView.setVoiceListener(this);

        policyText.setOnClickListener(this::openPolicy);
        conditionsText.setOnClickListener(this::openConditions);

        // The send starts as soon as the page opens, so onSending may fire before the user does
        // anything. Any actionType other than 1 or 2 sends nothing.
        switch (actionType) {
            case 1:
                verifyCodeView.startVoiceSend(7);
                break;
            case 2:
                verifyCodeView.startVoiceSend(18);
                break;
            default:
                break;
        }

        // Entering a PIN is the only path that starts the binding request.
        pinEntryView.setOnPinEnteredListener(this::bindJalreVo);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the whole SDK instead of only finishing this page.
        ActivityStack.getInstance().finishAll();
    }

    private void openPolicy(View view) {
        openWebPage("/h5/policy/ng/jalrevo?showTitle=true");
    }

    private void openConditions(View view) {
        openWebPage("/h5/conditions/ng/jalrevo?showTitle=true");
    }

    /**
     * The path is joined straight onto Constants.H5_AGREE_URL, so
     * "/h5/policy/ng/jalrevo?showTitle=true" becomes that base followed by the path.
     */
    public final void openWebPage(String url) {
        Intent intent = new Intent(this, WebPage.class);
        intent.putExtra("URL", String.format("%1$s%2$s", Constants.H5_AGREE_URL, url));
        startActivity(intent);
    }

    /**
     * Puts the masked phone into the agreement string and applies an absolute size span only to
     * that phone text. indexOf finds its first occurrence in the formatted string.
     */
    public final void showMaskedPhone() {
        String maskPhone = StringUtil.getFormatPhone(ConfigCenter.get().getPhone(), true);
        String hintStr = getString(R.string.gcd_verify_code_agreement, maskPhone);
        SpannableString ss = new SpannableString(hintStr);
        // This resource must hold an integer, or parseInt throws. The value is converted with
        // SizeUtils.sp2px.
        int textSize = Integer.parseInt(getString(R.string.gcd_normal_text));
        ss.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(textSize)), hintStr.indexOf(maskPhone),
                hintStr.indexOf(maskPhone) + maskPhone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementText.setText(ss);
    }

    private void bindJalreVo(final String code) {
        // Codes shorter than four digits are ignored without feedback, and no loading is shown.
        if (code != null && code.length() >= 4) {
            BindJalreVoReq req = new BindJalreVoReq();
            BindJalreVoReq.Bean bean = new BindJalreVoReq.Bean();
            // Every field is filled from global config or the device at the moment of submission,
            // not when the page was created.
            bean.userId = ConfigCenter.get().userId;
            bean.mobileNo = StringUtil.getPhoneWithCode(ConfigCenter.get().getPhone());
            bean.verifyCode = code;
            bean.blackBox = AppContext.getBlackBox();
            bean.deviceInfo = DeviceInfo.getDeviceInfo();
            bean.brand = Build.BRAND;
            // Gives width and height in pixels joined by "x", for example "1080x2340".
            bean.resolution = ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight();
            bean.deviceModel = DeviceInfo.getDeviceModel();
            // There is no separator, so release 13 gives "Android13".
            bean.deviceVersion = "Android" + Build.VERSION.RELEASE;
            bean.appVersion = AppInfo.getVersionName();

            // The bean is sent as a JSON string inside bizInfo, not as fields of the request
            // itself.
            req.bizInfo = new Gson().toJson(bean);
            // Loading is shown before the POST is sent. This page hides it only in onTimeout and
            // onFailed.
            showLoading();
            Api.POST("/api/v1/open/cashier/silent/open", req, new BindPalmPayCallback(this), BindJalreVoResp.class);
        }
    }

    /**
     * VerifyCodeListener callback that shows loading while a code is being sent.
     */
    @Override
    public void onSending() {
        showLoading();
    }

    /**
     * On timeout the loading goes away and the agreement line is made visible and filled with the
     * masked phone.
     */
    @Override
    public void onTimeout() {
        hideLoading();
        agreementText.setVisibility(View.VISIBLE);
        showMaskedPhone();
    }

    @Override
    public void onFailed() {
        hideLoading();
    }

    /**
     * Card layout: the title, a card with the icon and name from the PP_ICON and PP_NAME extras
     * plus the masked phone, and the card hint. The phone hint and detail group are hidden.
     */
    public class JalreVoCardState {
        public JalreVoCardState() {
            titleBar.setTitle(getString(R.string.gcd_correlation_title2));
            cardView.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
            cardView.setLogo(getIntent().getStringExtra("PP_ICON"));
            cardView.setPhone(StringUtil.getFormatPhone(ConfigCenter.get().getPhone(), true));
            cardView.setName(getIntent().getStringExtra("PP_NAME"));
            detailGroup.setVisibility(View.GONE);
            cardHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Phone-hint layout: the card is hidden, and the hint text shows the masked phone next to the
     * detail group.
     */
    public class PhoneHintState {
        public PhoneHintState() {
            titleBar.setTitle(getString(R.string.gcd_correlation_title1));
            cardView.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(getString(R.string.gcd_phone_wifi_hint, StringUtil.getFormatPhone(ConfigCenter.get().getPhone(), true)));
            detailGroup.setVisibility(View.VISIBLE);
            cardHint.setVisibility(View.GONE);
        }
    }
}
