/*
 * Shows resend controls for a phone verification code and sends code requests by text message or
 * by voice. Four clickable views feed two actions, sendSmsAction and sendVoiceAction. Each action
 * checks its enabled flag, clears both flags, then either runs a runnable set by the caller or
 * builds a SendOTPReq and posts it to the sendSms endpoint. Both flags stay off until a
 * CountdownTimer resend method calls enableSend, so taps during a send or a countdown do nothing.
 * The countdown tick is posted to the main looper with the timer passed in.
 */
package com.galviza.gcd.sdk.ui.view;

import com.galviza.gcd.sdk.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.galviza.gcd.sdk.BaseFrameLayout;

import com.google.gson.Gson;

import com.galviza.gcd.sdk.http.req.SendOTPReq;
import com.galviza.gcd.sdk.http.resp.SendOTPResp;


import s6.CountdownTick;
import com.galviza.gcd.sdk.util.InitUtil;
import com.galviza.gcd.sdk.http.Api;
import com.galviza.gcd.sdk.util.StringUtil;
import s6.SmsCallback;
import com.galviza.gcd.sdk.config.ConfigCenter;
import s6.VoiceCallback;

/***********************************************************
 *
 * Description:    手机验证码
 *
 ***********************************************************/
public class VerifyCodeView extends BaseFrameLayout {
    public TextView smsButton;
    public TextView voiceButton;
    public CountdownTimer countdownTimer;
    public Group timerGroup;
    public String phone;
    /**
     * Scene value sent in smsScene until setScene or a start method changes it.
     */
    public int scene = 7;
    /**
     * When set, these replace the built-in request: sendSms runs voiceRunnable and sendVoice runs
     * smsRunnable.
     */
    public Runnable smsRunnable;
    public Runnable voiceRunnable;
    /**
     * Both start true and are always switched together by disableSend and enableSend.
     */
    public boolean voiceEnabled = true;
    public boolean smsEnabled = true;
    public VerifyCodeListener voiceListener;
    public VerifyCodeListener smsListener;
    public Runnable sendSmsAction;
    public Runnable sendVoiceAction;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        countdownTimer = new CountdownTimer();
        View parent = View.inflate(getContext(), R.layout.gcd_verify_code_view, this);
        timerGroup = parent.findViewById(R.id.gcd_vcv_group_timer);
        Group resendGroup = parent.findViewById(R.id.gcd_vcv_group_resend);
        smsButton = parent.findViewById(R.id.gcd_vcv_tv_resend);
        voiceButton = parent.findViewById(R.id.gcd_vcv_tv_voice_code);
        // All four click listeners go through these two lambdas, so the enabled checks in sendSms
        // and sendVoice gate every tap.
        sendSmsAction = () -> sendSms();
        sendVoiceAction = () -> sendVoice();
        parent.findViewById(R.id.gcd_vcv_tv_resend).setOnClickListener(this::onSmsClick);
        parent.findViewById(R.id.gcd_vcv_tv_link).setOnClickListener(this::onSmsLinkClick);
        parent.findViewById(R.id.gcd_vcv_tv_voice_code).setOnClickListener(this::onVoiceHintClick);
        parent.findViewById(R.id.gcd_vcv_tv_voice_link).setOnClickListener(this::onVoiceLinkClick);

    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSendSmsRunnable(Runnable sendSmsRunnable) {
        this.smsRunnable = sendSmsRunnable;
    }

    public void setSendVoiceRunnable(Runnable sendVoiceRunnable) {
        this.voiceRunnable = sendVoiceRunnable;
    }

    public void setVoiceListener(VerifyCodeListener listener) {
        voiceListener = listener;
    }

    public void setSmsListener(VerifyCodeListener listener) {
        smsListener = listener;
    }

    /**
     * The send is queued with post, so it runs on a later pass of the UI thread rather than inside
     * the caller's frame.
     */
    public void startVoiceSend(int scene) {
        this.scene = scene;
        post(() -> triggerVoiceSendAgain());
    }

    /**
     * Both send paths are blocked before the countdown is queued, so taps in between are ignored;
     * they come back only through enableSend.
     */
    public void startVoiceCountdown(int scene) {
        this.scene = scene;
        disableSend();
        post(() -> startCountdown());
    }

    private void onVoiceHintClick(View view) {
        sendVoiceAction.run();
    }

    private void onVoiceLinkClick(View view) {
        sendVoiceAction.run();
    }

    private void onSmsClick(View view) {
        sendSmsAction.run();
    }

    private void onSmsLinkClick(View view) {
        sendSmsAction.run();
    }

    private void triggerVoiceSendAgain() {
        sendVoiceAction.run();
    }

    public void disableSend() {
        smsEnabled = false;
        voiceEnabled = false;
    }

    public void enableSend() {
        smsEnabled = true;
        voiceEnabled = true;
    }

    /**
     * Queues a voice send through sendVoiceAction on the UI thread; no view is changed here.
     */
    public void resetCountdownView() {
        post(() -> triggerVoiceSend());
    }

    private void startCountdown() {
        countdownTimer.start();
    }

    private void triggerVoiceSend() {
        sendVoiceAction.run();
    }

    private void sendSms() {
        // Clearing both flags before the request means a second tap cannot start another send
        // until a resend method re-enables them.
        if (smsEnabled) {
            disableSend();
            if (voiceRunnable != null) {
                voiceRunnable.run();
            } else {
                SendOTPReq req = new SendOTPReq();
                SendOTPReq.Bean bean = new SendOTPReq.Bean();
                // A null or empty phone falls back to the phone held by ConfigCenter before
                // StringUtil.getPhoneWithCode formats it.
                bean.phoneNo = StringUtil.getPhoneWithCode(TextUtils.isEmpty(phone) ? ConfigCenter.get().getPhone() : phone);
                bean.smsScene = scene;
                // voiceSms is 1 on this path and 0 in sendVoice; the rest of the bean is filled
                // the same way.
                bean.voiceSms = 1;
                bean.codeCount = 4;
                bean.deviceId = InitUtil.deviceId();
                // The bean travels as a JSON string in bizInfo, not as nested request fields.
                req.bizInfo = new Gson().toJson(bean);
                // voiceListener is notified here and smsListener in sendVoice, each just before
                // the request is posted.
                if (voiceListener != null) {
                    voiceListener.onSending();
                }
                Api.POST("/api/v1/general/merchant/sendSms", req, new SmsCallback(this), SendOTPResp.class);
            }
        }
    }

    private void sendVoice() {
        // Same steps as sendSms, gated by voiceEnabled.
        if (voiceEnabled) {
            disableSend();
            if (smsRunnable != null) {
                smsRunnable.run();
            } else {
                SendOTPReq req = new SendOTPReq();
                SendOTPReq.Bean bean = new SendOTPReq.Bean();
                bean.phoneNo = StringUtil.getPhoneWithCode(TextUtils.isEmpty(phone) ? ConfigCenter.get().getPhone() : phone);
                bean.smsScene = scene;
                bean.voiceSms = 0;
                bean.codeCount = 4;
                bean.deviceId = InitUtil.deviceId();
                req.bizInfo = new Gson().toJson(bean);
                if (smsListener != null) {
                    smsListener.onSending();
                }
                Api.POST("/api/v1/general/merchant/sendSms", req, new VoiceCallback(this), SendOTPResp.class);
            }
        }
    }

    /**
     * Of these callbacks, only onSending is called from this class.
     */
    public interface VerifyCodeListener {
        void onSending();

        void onTimeout();

        void onFailed();
    }

    /**
     * As an inner class, its show methods write to the outer view's buttons and timer group; its
     * handler posts to the main looper, where views may be touched.
     */
    public class CountdownTimer {
        public long startTime;
        public long endTime;
        public Handler handler;

        public CountdownTimer() {
            handler = new Handler(Looper.getMainLooper());
        }

        // Counts down 60 seconds, ticking every 500 ms.
        public void start() {
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the
            // deadline stays one minute after this call.
            endTime = SystemClock.elapsedRealtime() + 60 * 1000;
            // Only the first tick is scheduled here, half a second after start, with this timer
            // passed in.
            handler.postDelayed(new CountdownTick(this), 500L);
        }

        /**
         * Writes the seconds left into smsButton via gcd_otp_scene_time; showSmsCountdown does the
         * same for voiceButton.
         */
        public final void showVoiceCountdown(int secondLeft) {
            smsButton.setText(getContext().getString(R.string.gcd_otp_scene_time, secondLeft));
        }

        public final void showResendVoice() {
            // Re-enabling here is the point where a new send becomes possible again.
            enableSend();
            smsButton.setText(getContext().getString(R.string.gcd_otp_resend_voice));
        }

        public final void showSmsCountdown(int secondLeft) {
            voiceButton.setText(getContext().getString(R.string.gcd_otp_scene_time, secondLeft));
        }

        public final void showResendSms() {
            enableSend();
            voiceButton.setText(getContext().getString(R.string.gcd_otp_resend_sms));
            // Unlike showResendVoice, this also makes the timer group visible.
            timerGroup.setVisibility(View.VISIBLE);
        }
    }
}
