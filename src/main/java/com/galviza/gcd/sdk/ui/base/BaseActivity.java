/*
 * Base for the SDK's screens, which fixes the order of setup in onCreate: initialize SdkUtils,
 * create the request canceler, register in ActivityStack, apply the orientation hook, turn off
 * autofill, set the layout, then call extras, initView, init and process. Requests passed to
 * addCancelable are cancelled in both finish and onDestroy. When the last registered activity is
 * destroyed before any result was delivered, a 999 result is generated and the result listener is
 * invoked. One lazily created loading dialog is shared by getLoadingDialog, showLoading and
 * hideLoading.
 */
package com.galviza.gcd.sdk.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.galviza.gcd.sdk.ActivityStack;
import com.galviza.gcd.sdk.LoadingDialog;
import com.galviza.gcd.sdk.config.ConfigCenter;
import com.yanzhenjie.nohttp.CancelerManager;
import com.yanzhenjie.nohttp.able.Cancelable;
import com.yanzhenjie.nohttp.rest.Request;
import com.galviza.gcd.sdk.util.BarUtils;
import com.galviza.gcd.sdk.util.SdkUtils;


public abstract class BaseActivity extends AppCompatActivity {

    private CancelerManager mCancelerManager;

    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SdkUtils gets both the activity and the application before any subclass hook runs.
        SdkUtils.init(this);
        SdkUtils.init(getApplication());
        this.mCancelerManager = new CancelerManager();
        // This registration pairs with the removal in onDestroy, where the stack size decides
        // whether this was the last screen.
        ActivityStack.getInstance().activities.add(this);
        orientation();
        disableAutoFill();
        // A layoutId of 0 skips setContentView and leaves the window without a content layout at
        // this point.
        if (layoutId() != 0) {
            setContentView(layoutId());
        }
        extras();
        initView();
        init();
        process();
    }

    private void disableAutoFill() {
        this.getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the activity leaves the stack.
        this.mCancelerManager.cancelAll();
        ActivityStack activityStack = ActivityStack.getInstance();
        activityStack.activities.remove(this);
        // Only when this was the last tracked activity and no result was delivered: closing the
        // final screen this way still notifies the listener, with result code 999.
        if (activityStack.activities.size() == 0) {
            if (!ConfigCenter.get().isResultListenerInvoked()) {
                ConfigCenter.get().generateResult(999);
                ConfigCenter.get().invokeResultListener();
            }
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The dialog is dismissed before the window goes away, and requests are cancelled here as
        // well as in onDestroy.
        hideLoading();
        this.mCancelerManager.cancelAll();
        super.finish();
    }

    public void addCancelable(Request request, Cancelable cancelable) {
        this.mCancelerManager.addCancel(request, cancelable);
    }

    public void requestLayoutFullScreen() {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // OR keeps the other UI flags and adds fullscreen layout; exitLayoutFullScreen clears
            // only that one bit with AND-NOT.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void exitLayoutFullScreen() {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void initStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
    }

    public void setStatusBarColor(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    public abstract int layoutId();

    public void orientation() {

    }

    public void extras() {

    }

    public abstract void initView();

    public abstract void init();

    public abstract void process();

    public LoadingDialog getLoadingDialog() {
        // The dialog is created on first use as cancelable, and the same instance is then used by
        // showLoading and hideLoading.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(true);
        }
        return mLoadingDialog;
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean isCancelAble) {
        if (!SdkUtils.isValidActivityContext(this)) {
            return;
        }

        // The isCancelAble flag takes effect only when the dialog is created here; a dialog that
        // already exists is shown again with its current setting.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(isCancelAble);
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (!SdkUtils.isValidActivityContext(this)) {
            return;
        }

        if (mLoadingDialog != null) {
            // Cancelable is reset to true on hide, so a dialog once shown as non-cancelable does
            // not stay that way on later shows.
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.dismiss();
        }
    }
}
