/*
 * Hosts a WebView page whose URL, title and source come from intent extras, with an extra that
 * picks between two layouts. JavaScript messages from the page reach processJsMessage, which
 * handles going back, choosing a photo, opening the card flow, picking a contact and showing the
 * apply result. Replies go back through dispatchToJs, tagged with mJsRequestId, the callback id of
 * the most recent JavaScript message. Contact data picked in another activity is stored in fields
 * and sent to the page on the next onResume. Back presses check URL rules before stepping through
 * WebView history, and a local broadcast receiver reloads the page with a fresh token.
 */
package com.galviza.gcd.sdk.ui._page;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.jalrevo.lib.ui.button.PpButton;
import com.galviza.gcd.sdk.ActivityStack;
import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.config.ConfigCenter;
import com.galviza.gcd.sdk.config.Constants;
import com.galviza.gcd.sdk.http.Api;
import com.galviza.gcd.sdk.http.HttpApi;
import com.galviza.gcd.sdk.http.req.GetTokenReq;
import com.galviza.gcd.sdk.http.resp.GetTokenResp;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.able.Cancelable;
import com.yanzhenjie.nohttp.rest.Request;
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity;
import com.galviza.gcd.sdk.ui.view.ActivityWebView;
import com.galviza.gcd.sdk.util.PageRouteUtil;
import com.galviza.gcd.sdk.util.ActivityUtils;
import com.galviza.gcd.sdk.util.FlexiUtils;
import com.galviza.gcd.sdk.util.GsonUtil;
import com.galviza.gcd.sdk.util.IntentUtils;
import com.galviza.gcd.sdk.util.NetworkUtils;
import com.galviza.gcd.sdk.util.PermissionUtils;
import com.galviza.gcd.sdk.util.StringUtil;
import com.galviza.gcd.sdk.util.ToastUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WebPage extends BaseStyleActivity implements ActivityWebView.CustomerServiceCallback {

    private static final String TAG = WebPage.class.getName();

    /**
     * Loaded in place of the start URL when its connection closes; while it is showing, back
     * closes the page instead of going through history.
     */
    private static final String WEB_ERROR_PAGE = "file:///android_asset/network_error.html";

    /**
     * Legacy single-Uri file chooser callback; endUpload answers it once and then clears it.
     */
    private ValueCallback<Uri> mUploadCallback;
    /**
     * Array-based file chooser callback kept until endUpload answers it.
     */
    private ValueCallback<Uri[]> mUploadUriCallback;
    /**
     * Request code that onActivityResult checks to recognise a photo result.
     */
    private static final int REQUEST_CODE_UPDATE_PHOTO = 0x01e8;

    public String mUrl;
    /**
     * Static, so every instance shares it; each init overwrites it with the FROM extra, which may
     * be null.
     */
    public static String mFrom = "";

    private String mBusinessData;
    /**
     * Set from "cbId" on every JavaScript message, so photo, calendar and contact replies go to
     * the latest caller; the photo result sets it back to null.
     */
    private String mJsRequestId;
    public ActivityWebView mWebView;
    private PpButton mTvConfirm;
    /**
     * Created in init; onPause removes its pending callbacks, so a queued onBack posted before a
     * pause never runs.
     */
    private Handler mUiHandler;

    private final UrlRuleChecker mRule = new UrlRuleChecker();

    private BroadcastReceiver mReceiver;
    /**
     * Each code serves as both the permission request code and the contact-picker request code, so
     * both result callbacks can recognise it.
     */
    private static final int OC_FIRST_CONTACT = 1000;
    private static final int OC_SECOND_CONTACT = 1001;
    /**
     * Set by getContacts during onActivityResult and cleared once onResume sends the contact to
     * the page.
     */
    private boolean uploadContact = false;
    private String contactName;
    private String contactPhoneNum;

    public static void launch(Context context, String url) {
        // Title and source stay null, so the title view shows nothing.
        launch(context, url, null, null);
    }

    public static void launch(Context context, String url, String title, String from) {
        Intent intent = new Intent(context, WebPage.class);
        intent.putExtra("URL", url);
        intent.putExtra("NAME", title);
        intent.putExtra("FROM", from);
        // NEW_TASK lets callers that are not an Activity, such as an application context, start
        // this page; no MODE extra is set, so layoutId picks mode 0.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    public void openCustomerService() {

    }

    /**
     * Each check reads the WebView's current URL through the enclosing page and does a substring
     * match; a null URL never matches.
     */
    public class UrlRuleChecker {

        public static boolean handleCreditService(UrlRuleChecker rule) {
            String url = rule.getOuter().mWebView.getUrl();
            if (url != null && url.contains("/geniex/credit-service")) {
                // On the credit-service page, back closes the whole activity instead of going back
                // in history.
                rule.getOuter().finish();
                return true;
            }
            return false;
        }

        public static boolean handleRepaymentStatus(UrlRuleChecker rule) {
            String url = rule.getOuter().mWebView.getUrl();
            if (url != null && url.contains("/geniex/repayment/status")) {
                // On the repayment status page, back reloads the H5 entry with a fresh token
                // instead of navigating.
                rule.getOuter().getToken();
                return true;
            }
            return false;
        }

        public static boolean isBindAnotherAccountPage(UrlRuleChecker rule) {
            String url = rule.getOuter().mWebView.getUrl();
            if (url != null && url.contains("/geniex/bindAnotherAccount")) {
                // Returning true makes onBackPressed ignore the back press on this page.
                return true;
            }
            return false;
        }

        public static boolean isSetPinPage(UrlRuleChecker rule) {
            String url = rule.getOuter().mWebView.getUrl();
            // The set-pin page swallows back in the same way.
            if (url != null && url.contains("/geniex/limit/set-pin")) {
                return true;
            }
            return false;
        }

        private WebPage getOuter() {
            return WebPage.this;
        }
    }

    private String mTitle;
    private int mMode = 0;

    @Override
    public int layoutId() {
        // Mode 0, the default when the extra is missing, uses the plain layout; any other value
        // sets up the status bar and draws behind it.
        mMode = getIntent().getIntExtra("MODE", 0);
        // Stored here so initView can put it in the title view.
        mTitle = getIntent().getStringExtra("NAME");
        if (mMode == 0) {
            return R.layout.gcd_activity_web_2;
        } else {
            initStatusBar();
            requestLayoutFullScreen();
            return R.layout.gcd_activity_web;
        }
    }

    @Override
    public void init() {
        super.init();
        mUiHandler = new Handler();
        mUrl = getIntent().getStringExtra("URL");
        mFrom = getIntent().getStringExtra("FROM");
        mBusinessData = getIntent().getStringExtra("oc_router_data");

        // With no URL there is nothing to show, so the page closes before any WebView setup.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }

        mWebView.setCustomerServiceJsCallback(this);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Every message from the page's script goes through processJsMessage.
        mWebView.setJsCallback(params -> processJsMessage(params));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                super.onReceivedTitle(view, webTitle);
            }

            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView this page owns filePathCallback and will answer
                // it later through endUpload.
                return WebPage.this.onShowFileChooser1(filePathCallback);
            }
        });

        mWebView.setWebCallBack(new ActivityWebView.WebCallback() {
            @Override
            public void onReceivedError(WebView view, String url, int errCode, String description) {
                // Only this exact code and description pair, and only for the start URL, swaps in
                // the error page; failures on later pages leave the WebView as it is.
                if (errCode == -6 && "net::ERR_CONNECTION_CLOSED".equals(description)) {
                    if (mUrl.equals(url)) {
                        mWebView.loadUrl(WEB_ERROR_PAGE);
                    }
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load an empty URL itself.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                try {
                    if (url.startsWith("tel:")) {
                        // substring(4) strips "tel:", so "tel:12345" dials "12345"; likewise
                        // substring(7) strips "mailto:".
                        startActivity(IntentUtils.getDialIntent(url.substring(4)));
                        return true;
                    }
                    if (url.startsWith("mailto:")) {
                        startActivity(IntentUtils.getSendEmailIntent(url.substring(7), true));
                        return true;
                    }
                    // As in ActivityWebView: a link off the SDK's own pages opens in the browser.
                    if (!ActivityWebView.isOwnPage(url)) {
                        PageRouteUtil.openBrowser(WebPage.this, url);
                        return true;
                    }
                    // Own pages load in this same view, and returning true stops the WebView from
                    // loading them a second time.
                    view.loadUrl(url);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the intent the link is dropped; returning true keeps
                    // the WebView from trying to load the scheme.
                    return true;
                }
            }
        });

        Logger.i("Url:" + mUrl);
        // Business data is handed over before the first load so it is there when the page starts.
        mWebView.setBusinessData(mBusinessData);
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.gcd_webview);
        mTvConfirm = findViewById(R.id.gcd_confirm);
        // Each view is looked up with a null check because a layout may leave it out; confirm and
        // close both just finish the page.
        if (mTvConfirm != null) {
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        View close = findViewById(R.id.gcd_close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        TextView title = findViewById(R.id.gcd_title);
        if (title != null) {
            title.setText(mTitle);
        }
    }

    @Override
    public void process() {

    }

    @Override
    public void requestLayoutFullScreen() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (decorView != null) {
            // OR-ing the flag keeps any system UI flags already set.
            int systemUiVisibility = decorView.getSystemUiVisibility();
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    @Override
    public void onBackPressed() {
        // Ignores back once the activity context is no longer valid.
        if (!ActivityUtils.isValidActivityContext(this)) {
            return;
        }
        // The rules run in this order and the first one that matches consumes the back press; only
        // if none matches does history navigation run.
        if (UrlRuleChecker.handleCreditService(mRule)) {
            return;
        }
        if (UrlRuleChecker.handleRepaymentStatus(mRule)) {
            return;
        }
        if (UrlRuleChecker.isBindAnotherAccountPage(mRule)) {
            return;
        }
        if (UrlRuleChecker.isSetPinPage(mRule)) {
            return;
        }

        // History back only when there is history and the error page is not showing; otherwise the
        // default back closes the activity.
        if (mWebView != null && mWebView.canGoBack() && !WEB_ERROR_PAGE.equals(mWebView.getUrl())) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public static void backPage(WebPage wp) {
        // Static entry point used by the posted onBack runnable.
        wp.back();
    }

    /**
     * Same as onBackPressed but skips the URL rules and calls finish directly when there is no
     * history to go back to.
     */
    private void back() {
        if (!ActivityUtils.isValidActivityContext(this)) {
            return;
        }
        if (mWebView != null && mWebView.canGoBack() && !WEB_ERROR_PAGE.equals(mWebView.getUrl())) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the contact picker runs onActivityResult before onResume, so the flag is
        // already set here.
        if (uploadContact) {
            uploadContactInfo();
        }
    }

    @Override
    public void onStop() {
        try {
            // Any exception from the base onStop is logged and not rethrown.
            super.onStop();
        } catch (Exception e) {
            Log.e(TAG, "onStop: ", e);
        }
    }

    /**
     * android 5.0以上弹出文件选择器的回调
     */
    @TargetApi(21)
    public boolean onShowFileChooser1(ValueCallback<Uri[]> filePathCallback) {
        // A later chooser request replaces the stored callback.
        mUploadUriCallback = filePathCallback;
        openCameraOrGalleryOrFile("");
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Keeps the legacy callback for endUpload; the accept type and capture arguments are not
        // used.
        mUploadCallback = uploadMsg;
        openCameraOrGalleryOrFile("");
    }

    public void openCameraOrGalleryOrFile(String type) {

    }

    private void endUpload(Uri uri) {
        if (mUploadCallback != null) {
            mUploadCallback.onReceiveValue(uri);
            mUploadCallback = null;
        }
        if (mUploadUriCallback != null) {
            // A null Uri is sent as a null array, which the WebView treats as a cancelled choice.
            mUploadUriCallback.onReceiveValue((uri != null) ? new Uri[]{uri} : null);
            mUploadUriCallback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_UPDATE_PHOTO == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The photo URL extra and the encoded path of the returned Uri go to the script
                // under the stored callback id before the chooser callbacks are answered.
                String photoUrl = data.getStringExtra("photoUrl");
                Uri file = data.getData();
                HashMap<String, Object> map = new HashMap<>();
                map.put("cbId", mJsRequestId);
                map.put("fnName", "getPhotoSource");
                map.put("photo_url", photoUrl);
                map.put("photo_file", file.getEncodedPath());
                mWebView.dispatchToJs(map);

                mJsRequestId = null;
                endUpload(file);
            } else {
                // A cancelled or failed result clears the callback id and ends any pending chooser
                // with no file.
                mJsRequestId = null;
                endUpload(null);
            }

        }
        if (OC_FIRST_CONTACT == requestCode || OC_SECOND_CONTACT == requestCode) {
            // Only a successful pick is read; a cancelled pick leaves the page unchanged.
            if (resultCode == Activity.RESULT_OK) {
                getContacts(requestCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver exists only if the card flow ran; this unregisters it.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        if (mWebView != null) {
            // Blanks the content and history, detaches the view from its parent, then destroys it;
            // nulling the field makes later null checks skip it.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mUiHandler.removeCallbacksAndMessages(null);
    }

    private void processJsMessage(Map params) {
        String fnName = (String) params.get("fnName");
        // Stored for every message, even ones that need no reply, so it always holds the latest
        // id.
        mJsRequestId = (String) params.get("cbId");
        if ("onBack".equals(fnName)) {
            if (mUiHandler != null) {
                // Back runs later on the handler's thread, the one that ran init, rather than
                // inside the JS callback.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        backPage(WebPage.this);
                    }
                });
            }
        } else if ("getPhotoSource".equals(fnName)) {
            openCameraOrGalleryOrFile((String) params.get("type"));
        } else if ("jumpToOpenOKCardPage2".equals(fnName)) {
            jumpToOpenOKCardPage();
        } else if ("selectContact".equals(fnName)) {
            // Script-started picks always use the first-contact request code.
            selectContact(OC_FIRST_CONTACT);
        } else if ("jump2OcApplyResultPage".equals(fnName)) {
            String data = (String) params.get("param");
            // The raw JSON string is passed on; an empty value only shows a toast.
            if (!TextUtils.isEmpty(data)) {
                jump2OcApplyResult(data);
            } else {
                ToastUtils.showLong("paramData is null");
            }
        }
    }

    private void jumpToOpenOKCardPage() {
        FlexiUtils.jumpToOcProtocolActivity(this);
        // Registered after starting the card activity, so the broadcasts it sends while running
        // are received.
        registerBroadcast();
    }

    private void registerBroadcast() {
        // The null check keeps repeated card launches down to a single registration, which lasts
        // until onDestroy.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The close action finishes every activity in the SDK stack; the activation
                    // and wallet-binding actions reload the page with a new token.
                    if ("oc_close_sdk".equals(intent.getAction())) {
                        ActivityStack.getInstance().finishAll();
                        return;
                    }
                    getToken();
                }
            };

            // Closing the SDK, or refreshing the token after activation or wallet binding.
            IntentFilter filter = new IntentFilter();
            filter.addAction("oc_active_finish");
            filter.addAction("wallet_bind_completed");
            filter.addAction("oc_close_sdk");

            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        }
    }

    private void getToken() {
        GetTokenReq req = new GetTokenReq();
        GetTokenReq.Bean bean = new GetTokenReq.Bean();
        // User id, phone with country code and member id from ConfigCenter become the JSON bizInfo
        // string.
        bean.userId = ConfigCenter.get().userId;
        bean.phone = StringUtil.getPhoneWithCode(ConfigCenter.get().getPhone());
        bean.memberId = ConfigCenter.get().memberId;
        req.bizInfo = GsonUtil.toJson(bean);

        HttpApi.getToken(req, new Api.Listener<GetTokenResp>() {
            @Override
            public void cancel(Request<?> request, Cancelable cancelable) {
                // Passes the request to addCancelable so the request can be cancelled later.
                addCancelable(request, cancelable);
            }

            @Override
            public void fail(String msg) {
                ToastUtils.showLong(msg);
                hideLoading();
            }

            @Override
            public void success(GetTokenResp resp) {
                hideLoading();
                if (resp.isSuccess() && resp.data != null) {
                    String token = resp.data;
                    String url = String.format("%1$s?token=%2$s&countryCode=%3$s", Constants.H5_URL, token, ConfigCenter.get().country);
                    mWebView.loadUrl(url);
                } else {
                    // A failed response or one with null data shows the server message and leaves
                    // the current page loaded.
                    ToastUtils.showLong(resp.getRespMsg());
                }
            }
        });
    }

    private void handleInsertCalendarResult(boolean result) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cbId", mJsRequestId);
        map.put("fnName", "addCalendar");
        map.put("result", result);
        mWebView.dispatchToJs(map);
    }

    /**
     * 跳转到ApplyResult页面
     */
    private void jump2OcApplyResult(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString yields an empty string when the key is missing, so a missing enter point
            // does not throw.
            String enterPoint = jsonObject.optString("applyEnterPoint");

            Intent intent = new Intent();
            // The target is named by class string, and this page finishes once it starts;
            // malformed JSON falls to the catch and the page stays open.
            intent.setClassName(getPackageName(), "com.galviza.gcd.sdk.ui._page.okcard.OcApplyResultActivity");
            intent.putExtra("oc_apply_enter_point", enterPoint);
            intent.putExtra("oc_apply_result", data);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择联系人
     */
    public void selectContact(int requestCode) {
        // The request code passes unchanged through the permission check to the picker.
        checkPermission(requestCode);
    }

    private void checkPermission(int requestCode) {
        List<String> permissions = new ArrayList<>();
        // If contacts access is already granted the list stays empty and the picker opens at once;
        // otherwise the permission is requested under the same request code.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_CONTACTS)) {
            permissions.add(Manifest.permission.READ_CONTACTS);
        }
        if (permissions.size() == 0) {
            jump2ContactActivity(requestCode);
            return;
        }
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), requestCode);
    }

    /**
     * 跳转到选择联系人界面
     */
    private void jump2ContactActivity(int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry shows a toast and stops; only then does the picker open.
        if (requestCode == OC_FIRST_CONTACT || requestCode == OC_SECOND_CONTACT) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(getString(R.string.gcd_cs_you_reject_contact));
                    return;
                }
            }
            jump2ContactActivity(requestCode);
        }
    }

    /**
     * 获取联系人
     */
    private void getContacts(int requestCode, Intent data) {
        try {
            // A result without a contact Uri is ignored and no upload is flagged.
            if (data == null || data.getData() == null) {
                return;
            }
            String contactName = null;
            String phoneNum = null;
            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
            try {
            // Name, phone flag and id come from the first row of the picked contact.
            if (cursor != null && cursor.moveToFirst()) {
                // 获取联系人姓名
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                // 获取联系人手机号
                if (hasPhone.equalsIgnoreCase("1")) {
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    if (phones != null) {
                        while (phones.moveToNext()) {
                            phoneNum = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (!TextUtils.isEmpty(phoneNum)) {
                                break;
                            }
                        }
                        phones.close();
                    }
                }
            }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Set even if no number was found, so the page then gets a null phone number.
            uploadContact = true;
            this.contactName = contactName;
            this.contactPhoneNum = phoneNum;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadContactInfo() {
        HashMap<String, Object> map = new HashMap<>();
        // Unlike the other replies, this map carries no fnName, only the contact fields and the
        // callback id.
        map.put("contactName", contactName);
        map.put("contactPhoneNum", contactPhoneNum);
        map.put("cbId", mJsRequestId);
        mWebView.dispatchToJs(map);
        // Cleared so the next onResume does not send the same contact again.
        uploadContact = false;
    }

    private void checkNetShowWebPage() {
        // When offline the error page replaces the current content.
        if (!NetworkUtils.isConnected()) {
            mWebView.loadUrl(WEB_ERROR_PAGE);
        }
    }

}
