/*
 * Runs the activation agreement screen and its device-lock check. initView reads the apply source
 * and entry point from the launching intent and registers a package-change receiver. If the device
 * supports the security component, it also shows the agreement fragment. checkPhoneLock
 * initializes the component and reads its status bits, then either starts a download or registers
 * the device while setting phoneLocked and statusChecked. submitApply posts the application as
 * JSON and forwards the outcome to OcApplyResultActivity. A main-thread handler runs a five-second
 * loading timeout, and onDestroy unregisters the receiver, cancels that timeout and releases the
 * component.
 */
package com.galviza.gcd.sdk.ui._page;

import com.galviza.gcd.sdk.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cashier_desk.CashierBaseActivity;

import com.google.gson.Gson;

import com.gardevex.securitycomsdk.SecurityComManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.galviza.gcd.sdk.http.req.OcApplyReq;
import com.galviza.gcd.sdk.http.req.OcApplyReqData;
import com.galviza.gcd.sdk.http.req.OcPhoneLockErrorReq;
import com.galviza.gcd.sdk.http.req.OcPhoneLockErrorReqData;
import com.galviza.gcd.sdk.http.resp.CommonResult;
import com.galviza.gcd.sdk.http.resp.OcApplyResultData;
import com.galviza.gcd.sdk.http.resp.OcApplyResultResp;
import com.galviza.gcd.sdk.ui.view.TitleBar;

import com.galviza.gcd.sdk.config.ConfigCenter;


import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.List;

import s6.DownloadCallback;
import s6.InitCallback;
import com.yanzhenjie.nohttp.rest.Request;
import com.galviza.gcd.sdk.util.ToastUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import s6.PhoneLockErrorCallback;
import s6.ProtocolFragment;
import s6.RegisterCallback;
import com.yanzhenjie.nohttp.able.Cancelable;
import s6.StatusCallback;
import s6.ExitDialog;
import com.galviza.gcd.sdk.http.Api;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

/**
 * The nested receiver, the callbacks and the static helpers read and write these public fields
 * directly, so the activity's state is shared with them rather than passed in.
 */
public final class OcProtocolActivity extends CashierBaseActivity {

    public int applySource;//申请来源

    /**
     * Created on the first lookup and keyed by boxed view ids; a null lookup result is stored too,
     * but findViewCached treats it as a miss and looks it up again.
     */
    public HashMap viewCache;//控件缓存

    public boolean needCheck;//onResume中是否需要显示加载并开始超时计时
    /**
     * 手机锁状态是否需要锁手机
     */
    public boolean phoneLocked;
    /**
     * 是否已获取手机锁状态
     */
    public boolean statusChecked;
    public SecurityComManager securityManager;//手机锁sdk
    /**
     * Only read in this class, where it is copied into the application request.
     */
    public String channelCode;

    /**
     * Kept so onDestroy can unregister the same instance that initView registered.
     */
    public AppReceiver appReceiver;

    public String savedMessage;

    /**
     * Posted from onResume, and removed both in onDestroy and when the component finishes
     * installing. If it does run, it hides loading and shows the timeout toast.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            hideLoading();
            ToastUtils.showShort(getString(R.string.gcd_oc_phone_lock_timeout));
        }
    };
    /**
     * Bound to the main looper so the timeout runnable can touch the UI.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final String logTag = "phoneLock";//手机锁日志标识
    public boolean firstCheck = true;//为true时忽略安装广播
    /**
     * Overwritten in initView from the intent; it selects the entry flag in submitApply and is
     * forwarded to the result screen.
     */
    public String enterPoint = "GENIEX_NORMAL";//入口标识

    @Override
    public int getLayoutId() {
        return R.layout.gcd_oc_apply_act;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        this.setStatusBarColor(-1);
        TitleBar titleBar = (TitleBar) findViewCached(R.id.oc_apply_title_bar);
        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public final void onBack() {
                showExitDialog();
            }
        });

        // The resource string is parsed even when the extra is present, because Java evaluates the
        // default argument first, so it must always hold a decimal integer.
        applySource = getIntent().getIntExtra("oc_apply_source", Integer.parseInt(this.getString(R.string.gcd_okc_normal_apply_source)));
        String entrance = getIntent().getStringExtra("oc_apply_enter_point");
        // A missing extra falls back to the normal entry, the same value as the field's initial
        // value.
        if (entrance == null) {
            entrance = "GENIEX_NORMAL";
        }
        enterPoint = entrance;

        securityManager = SecurityComManager.getInstance();
        appReceiver = new AppReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry the package name in a package: URI, and an action-only filter
        // would match none of them, so the scheme is needed.
        filter.addDataScheme("package");
        //监听安全组件的安装
        registerReceiver(appReceiver, filter);

        // Without support, only the toast is shown; the title text and agreement fragment are not
        // set up.
        if (!securityManager.isSupportSecurityCom(this)) {
            ToastUtils.showShort(getString(R.string.gcd_oc_status_error_message));
        } else {
            TextView title = (TextView) findViewCached(R.id.oc_top_title_tv);
            title.setText(getString(R.string.gcd_oc_protocol_title));
            ProtocolFragment fragment = new ProtocolFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.oc_protocol_fl, fragment).commit();
        }

        bindBackClick();
    }

    /**
     * Routes the screen's own back image to the same exit path as the title bar and system back,
     * then reports the click to the analytics click tracker.
     */
    public final void bindBackClick() {
        ImageView backIv = (ImageView) findViewCached(R.id.oc_active_back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                onBackButtonClick(OcProtocolActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The dialog appears at most once until app data is cleared, because the flag is set to 1 as
     * soon as it is shown. For example, the first back press shows the dialog, and a second press
     * after dismissing it goes straight to finishFlow. commit writes synchronously, so the flag is
     * stored before the method returns.
     */
    public final void showExitDialog() {
        //退出弹窗只展示一次
        SharedPreferences sp = getSharedPreferences("oc_sp_file_name", MODE_PRIVATE);
        int flag = sp.getInt("had_show_exit_dialog", 0);
        if (flag == 0) {
            ExitDialog exitDialog = new ExitDialog(this);
            exitDialog.confirmListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    exitFromDialog(OcProtocolActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
            exitDialog.show();
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("had_show_exit_dialog", 1);
            editor.commit();
        } else {
            finishFlow();
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public final void finishFlow() {
        // Only a launch whose FROM extra is GATE gets the local finish broadcast; every other
        // caller just closes this screen.
        if ("GATE".equals(getIntent().getStringExtra("FROM"))) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("oc_active_finish"));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(appReceiver);
        // Dropping the pending timeout keeps it from running after the activity is gone.
        handler.removeCallbacks(timeoutRunnable);
        securityManager.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needCheck) {
            showLoading();
            // Cleared at once so loading and the timeout start once per request, not on every
            // resume.
            needCheck = false;
            //5秒内未完成则提示超时
            handler.postDelayed(timeoutRunnable, 5 * 1000);
        }
    }

    /**
     * The listener's cancel hook calls this to hand the request and its Cancelable to the base
     * activity's addCancelable.
     */
    public static final void cacheResponse(OcProtocolActivity activity, Request<?> key, Cancelable value) {
        activity.addCancelable(key, value);
    }

    /**
     * lockId, lockedFlag and check go into the request unchanged. It also sends the
     * installed-package count, which is 0 when the package manager or its list is missing or
     * empty. That count covers only packages visible to this app.
     */
    public final void submitApply(final String lockId, final boolean lockedFlag, final boolean check) {
        final PackageManager packageManager = this.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = null;
        if (packageManager != null) {
            packageInfos = packageManager.getInstalledPackages(0);
        }
        int size = (packageInfos == null || packageInfos.isEmpty()) ? 0 : packageInfos.size();

        String cashierDeskFlag = "";
        // An unknown entry point leaves the flag empty instead of failing. For example,
        // GENIEX_PAY_PREVIEW maps to the cashier-desk resource string.
        switch (enterPoint) {
            case "GENIEX_NORMAL":
                cashierDeskFlag = getString(R.string.gcd_apply_okc_entrance_normal);
                break;
            case "GENIEX_PAY_PREVIEW":
                cashierDeskFlag = getString(R.string.gcd_apply_okc_entrance_cashier_desk);
                break;
            case "GENIEX_ACTIVITY":
                cashierDeskFlag = getString(R.string.gcd_apply_okc_entrance_activity);
                break;
            default:
                break;
        }

        final OcApplyReqData ocApplyReqData = new OcApplyReqData(
                cashierDeskFlag,
                applySource,
                lockId,
                size,
                lockedFlag,
                check,
                channelCode,
                null);

        final Gson jsonParser = new Gson();
        // The request body is this JSON text, wrapped by OcApplyReq.
        final String data = jsonParser.toJson(ocApplyReqData);
        OcApplyReq req = new OcApplyReq(data);

        Log.e(logTag, "apply start---->");
        final Api.Listener<OcApplyResultResp> callback = new Api.Listener<OcApplyResultResp>() {
            @Override
            public void success(OcApplyResultResp response) {
                Log.e(logTag, "apply end----> isSuccess = " + (response != null ? Boolean.valueOf(response.isSuccess()) : null) + " msg = " + (response != null ? response.getRespMsg() : null));
                if (response != null && response.isSuccess()) {
                    Integer status = response.getData() == null ? null : response.getData().getApplyStatus();
                    // An apply status of 0 first starts a server-data sync whose outcome is
                    // ignored; the result screen still opens next, whatever the sync does.
                    if (status != null && status == 0) {
                        securityManager.syncServerData(new SyncDataCallback());
                    }
                    if (response.getData() != null) {
                        hideLoading();
                        navigateToResult(OcProtocolActivity.this, response.getData());
                    } else {
                        hideLoading();
                        ToastUtils.showShort(getString(R.string.gcd_common_error));
                    }
                } else {
                    hideLoading();
                    //直接进入到结果页，由结果页处理提示
                    OcApplyResultData data = new OcApplyResultData("", 2,
                            0L, 0L, 0L, response == null ? null : response.getRespMsg(),applySource);
                    // For a failed or null response, a synthesized result carries the server
                    // message (null when there was no response) and the apply source to the result
                    // screen.
                    navigateToResult(OcProtocolActivity.this, data);
                }
            }

            @Override
            public void fail(String message) {
                // A transport or parse failure only shows the message as a toast; unlike an
                // unsuccessful response, it never opens the result screen.
                Log.e(logTag, "apply end----> failed msg = " + message);
                hideLoading();
                ToastUtils.showShort(message);
            }

            @Override
            public void cancel(Request<?> key, Cancelable value) {
                cacheResponse(OcProtocolActivity.this, key, value);
            }
        };

        Api.POST("/api/v1/okCard/geniex/user/active/account", req, callback, OcApplyResultResp.class);
    }

    /**
     * The result travels as JSON text. Finishing here takes this screen off the back stack, so
     * pressing back on the result screen does not return to the agreement.
     */
    public static final void navigateToResult(OcProtocolActivity activity, OcApplyResultData data) {
        Intent intent = new Intent();
        intent.setClass(activity, OcApplyResultActivity.class);
        intent.putExtra("oc_apply_enter_point", activity.enterPoint);
        intent.putExtra("oc_apply_result", new Gson().toJson(data));
        activity.startActivity(intent);
        activity.finish();
    }

    public final void checkPhoneLock() {
        // Each failure callback below hides this loading indicator, but the branches that register
        // the device leave it showing.
        showLoading();
        if (!securityManager.isSupportSecurityCom(this)) {
            ToastUtils.showShort(getString(R.string.gcd_oc_status_error_message));
        } else {
            Log.e(logTag, "checkPhoneLock: init start---->");
            Log.i(logTag, "====手机锁ID====" + ConfigCenter.get().lockId);
            Log.i(logTag, "====手机锁key====");
            // Initialization uses the application context with the id and key from ConfigCenter.
            // The status query below runs only after it reports success.
            securityManager.init(getApplicationContext(), ConfigCenter.get().lockId, ConfigCenter.get().lockKey, new InitCallback() {
                @Override
                public void initFail(SecurityComManager.Result result) {
                    hideLoading();
                    if (result != null) {
                        // Code -17 starts the download flow and is not reported. Every other
                        // non-null code shows a toast and is reported to the server, while a null
                        // result is only logged.
                        if (result.getCode() == -17) {
                            downloadSecurityCom(OcProtocolActivity.this);
                        } else {
                            // Codes 500 and -3 select the network toast; every other code gets the
                            // credential toast.
                            if (result.getCode() == 500 || result.getCode() == -3) {
                                //提示网络连接失败
                                ToastUtils.showShort(getString(R.string.gcd_oc_error_no_network));
                            } else {
                                //提示凭证异常
                                ToastUtils.showShort(getString(R.string.gcd_oc_error_init));
                            }
                            //提交错误信息上报
                            submitPhoneLockError(OcProtocolActivity.this, result.getCode(), result.mMsg);
                        }
                    }
                    Log.e(logTag, "initFail: checkPhoneLock init end----> errCode = " + (result == null ? null : result.getCode()) + " msg = " + (result == null ? null : result.getMsg()));
                }

                @Override
                public void initSuccess() {
                    Log.e(logTag, "initSuccess: checkPhoneLock init end---->");
                    securityManager.getStatus(new StatusCallback() {
                        @Override
                        public void getStatusFail(SecurityComManager.Result result) {
                            hideLoading();
                            if (result != null) {
                                result.getCode();
                            }
                            // Unlike initFail, a null result here still shows the credential toast
                            // and is reported with a null code and message.
                            if (result != null && (result.getCode() == 500 || result.getCode() == -3)) {
                                //提示网络连接失败
                                ToastUtils.showShort(getString(R.string.gcd_oc_error_no_network));
                            } else {
                                //提示凭证有误
                                ToastUtils.showShort(getString(R.string.gcd_oc_error_init));
                            }
                            //提交错误信息上报
                            submitPhoneLockError(OcProtocolActivity.this, result == null ? null : result.getCode(), result == null ? null : result.mMsg);
                            Log.e(logTag, "getStatusFail: errCode = " + (result == null ? null : result.getCode()) + " msg = " + (result == null ? null : result.getMsg()));
                        }

                        @Override
                        public void getStatusSuccess(int status) {
                            Log.e(logTag, "getStatusSuccess: status = " + status);
                            // The status is tested as bits in priority order, so bits 2 or 4 win
                            // over 1 or 8. For example, status 6 starts a download, 9 sets
                            // phoneLocked to true, and 0 or 16 set it to false. Both registering
                            // branches set statusChecked and register the same way, differing only
                            // in phoneLocked.
                            if ((status & 2) != 0 || (status & 4) != 0) {
                                //下载安装安全组件
                                downloadSecurityCom(OcProtocolActivity.this);
                            } else if ((status & 1) != 0 || (status & 8) != 0) {
                                phoneLocked = true;
                                statusChecked = true;
                                securityManager.registerEasily(new RegisterCallback(OcProtocolActivity.this));
                            } else {
                                phoneLocked = false;
                                statusChecked = true;
                                securityManager.registerEasily(new RegisterCallback(OcProtocolActivity.this));
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Goes straight to finishFlow, because showing the dialog has already stored the once-only
     * flag.
     */
    public static final void exitFromDialog(OcProtocolActivity activity) {
        activity.finishFlow();
    }

    /**
     * Only ACTION_PACKAGE_ADDED for com.gardevex.securitycom acts. Replaced and removed events
     * arrive through the same filter but fall through.
     */
    public static final class AppReceiver extends BroadcastReceiver {

        /**
         * Strong reference to the screen; the receiver is unregistered in onDestroy.
         */
        public final OcProtocolActivity activity;

        public AppReceiver(OcProtocolActivity mActivity) {
            super();
            this.activity = mActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = null;
            if (intent != null && intent.getAction() != null && intent.getAction().startsWith(Intent.ACTION_PACKAGE_ADDED)) {
                Uri data = intent == null ? null : intent.getData();
                if (data != null) {
                    // The scheme-specific part of a package: URI is the bare package name.
                    packageName = data.getSchemeSpecificPart();
                }
                if (Intrinsics.areEqual("com.gardevex.securitycom", packageName)) {
                    // needCheck is cleared and the pending timeout removed before the check
                    // reruns, so a stale timer cannot hide the loading that checkPhoneLock shows.
                    if (!activity.firstCheck){
                        ToastUtils.showShort(activity.getString(R.string.gcd_install_securitysdk_success));
                        //安装完成后取消超时并重新校验
                        activity.needCheck = false;
                        activity.handler.removeCallbacks(activity.timeoutRunnable);
                        activity.checkPhoneLock();
                    }
                }
            }
        }
    }


    /**
     * Each call builds a fresh holder and a false flag for the download callback, so separate
     * downloads never share that state. No loading indicator is shown here.
     */
    public static final void downloadSecurityCom(OcProtocolActivity activity) {
        ObjectRef holder = new ObjectRef();
        BooleanRef flag = new BooleanRef();
        flag.element = false;
        activity.securityManager.downloadAndInstall(new DownloadCallback(activity, flag, holder));
    }

    /**
     * Sends the code and message as JSON, with the other request fields fixed; both values may be
     * null when they come from the status-failure path.
     */
    public static final void submitPhoneLockError(OcProtocolActivity activity,
                                                  Integer code, String message) {

        final OcPhoneLockErrorReqData ocPhoneLockErrorReqData =
                new OcPhoneLockErrorReqData(
                        6, code, message, null, 8, null);
        OcPhoneLockErrorReq req = new OcPhoneLockErrorReq(new Gson().toJson(ocPhoneLockErrorReqData));
        Api.POST("/api/v1/okCard/geniex/phone/lock/error/submit", req, new PhoneLockErrorCallback(activity), CommonResult.class);
    }

    /**
     * Static entry point that runs the full init, status and register sequence.
     */
    public static final void startPhoneLockCheck(OcProtocolActivity activity) {
        activity.checkPhoneLock();
    }

    /**
     * Each id costs one findViewById and is then served from viewCache. The caller's cast must
     * match the real view type.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Sends the back image through the once-only exit dialog logic.
     */
    public static final void onBackButtonClick(OcProtocolActivity activity) {
        activity.showExitDialog();
    }

    /**
     * Value holder pairing a click type with content text. Equality, hash and string form all
     * cover both fields, and either field may be null.
     */
    public static final class ApplyProtoContent {

        public final Integer clickType;

        public final String content;

        public ApplyProtoContent(Integer clickType, String content) {
            this.clickType = clickType;
            this.content = content;
        }

        @Override
        public boolean equals(Object o) {
            // The same reference is equal at once; otherwise the other object must be an
            // ApplyProtoContent whose two fields match, compared null-safely.
            if (this != o) {
                if (o instanceof ApplyProtoContent) {
                    ApplyProtoContent other = (ApplyProtoContent) o;
                    if (Intrinsics.areEqual(this.clickType, other.clickType) && Intrinsics.areEqual(this.content, other.content)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // For example, clickType 1 with null content hashes to 1*31+0 = 31.
            int result = clickType != null ? clickType.hashCode() : 0;
            result = result * 31 + (content != null ? content.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ApplyProtoContent(clickType=" + this.clickType + ", content=" + this.content + ")";
        }
    }

}
