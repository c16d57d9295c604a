/*
 * Hosts the SDK's H5 pages in a WebView and exposes a JavaScript bridge through which page script
 * drives native screens, reads device and session values and reports results. initWebView turns on
 * JavaScript, registers JsBridge and installs a WebViewClient that routes links, serves a bundled
 * script asset and forwards load errors to WebCallback. Native code answers the page through
 * postCallback or dispatchToJs, which end in callJs on the UI thread. The three callback fields
 * and businessData are set by the host screen; bridge methods read them at call time, so they
 * should be set before the page needs them.
 */
package com.galviza.gcd.sdk.ui.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galviza.gcd.sdk.ActivityStack;
import com.galviza.gcd.sdk.config.ConfigCenter;
import com.galviza.gcd.sdk.config.Constants;
import com.yanzhenjie.nohttp.tools.NetUtils;
import com.galviza.gcd.sdk.ui._page.WebPage;
import com.galviza.gcd.sdk.util.ActivityUtils;
import com.galviza.gcd.sdk.util.BarUtils;
import com.galviza.gcd.sdk.util.FlexiUtils;
import com.galviza.gcd.sdk.util.InitUtil;
import com.galviza.gcd.sdk.util.IntentUtils;
import com.galviza.gcd.sdk.util.PageRouteUtil;
import com.galviza.gcd.sdk.util.SdkSpUtil;
import com.galviza.gcd.sdk.util.SdkUtils;
import com.galviza.gcd.sdk.util.SizeUtils;
import com.galviza.gcd.sdk.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWebView extends WebView {

    public void setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    public void setBusinessData(String data) {
        businessData = data;
    }

    public void setCustomerServiceJsCallback(CustomerServiceCallback customerServiceCallback) {
        this.customerServiceCallback = customerServiceCallback;
    }

    public void setWebCallBack(WebCallback webCallBack) {
        this.webCallback = webCallBack;
    }

    /**
     * Set through the setters above and may stay null; every use in this class checks each
     * callback for null before calling it.
     */
    public JsCallback jsCallback;
    public CustomerServiceCallback customerServiceCallback;
    public WebCallback webCallback;
    /**
     * Returned unchanged to page script by JsBridge.getBusinessData, so script sees null until
     * setBusinessData has been called.
     */
    public String businessData;

    /**
     * Each constructor passes the context through unwrapContext and then configures settings and
     * clients with initWebView, so the setup is the same however the view is created.
     */
    public ActivityWebView(Context context) {
        super(unwrapContext(context));
        initWebView(getContext());
    }

    public ActivityWebView(Context context, AttributeSet attrs) {
        super(unwrapContext(context), attrs);
        initWebView(getContext());
    }

    public ActivityWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(unwrapContext(context), attrs, defStyleAttr);
        initWebView(getContext());
    }

    /**
     * Returns its argument as is, so getContext() is exactly the context the constructor received;
     * close and setPinResult rely on that to find the hosting Activity.
     */
    public static Context unwrapContext(Context context) {
        return context;
    }

    /** Whether url is on one of the SDK's own H5 hosts (Constants), the only pages the jalrevo bridge may serve. */
    public static boolean isOwnPage(String url) {
        // Only hosts are compared, ignoring case, scheme, port and path, so http and https URLs on
        // one of the three hosts both pass. A URL with no host such as "tel:123", or one that
        // fails to parse, yields false.
        try {
            String host = new URI(url).getHost();
            for (String own : new String[]{Constants.H5_URL, Constants.H5_URL2, Constants.H5_AGREE_URL}) {
                if (host != null && host.equalsIgnoreCase(new URI(own).getHost())) {
                    return true;
                }
            }
        } catch (URISyntaxException ignore) {
        }
        return false;
    }

    private void initWebView(Context context) {

        // Any ENV value other than 1 enables remote debugging; setWebContentsDebuggingEnabled is
        // static and applies to every WebView in the process, not only this one.
        boolean isDebug = com.galviza.gcd.sdk.config.Constants.ENV != 1;
        if (isDebug) {
            setWebContentsDebuggingEnabled(isDebug);
        }
        getSettings().setJavaScriptEnabled(true);
        // Page script reaches the JsBridge methods under the name registered here; the WebView
        // runs them on a background thread, not the UI thread, which is why several of them post
        // work back to it.
        addJavascriptInterface(new JsBridge(), "jalrevo");
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setAllowFileAccess(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);

            //web 资源加载监听
        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                String currentUrl = url;
                Log.d("ActivityWebView", "onPageStarted()  url: " + currentUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                Log.d("ActivityWebView", "onReceivedHttpError()  statusCode: " + errorResponse.getStatusCode() + ", url:" + request.getUrl());
                if (null != webCallback) {
                    webCallback.onReceivedHttpError(view, request, errorResponse);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for an empty URL leaves the navigation to the WebView's default
                // handling.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                try {
                    // The scheme prefix is cut off by length, e.g. "tel:0123" dials "0123" (4
                    // characters removed); mailto: drops 7 characters the same way.
                    if (url.startsWith("tel:")) {
                        ActivityUtils.startActivity(IntentUtils.getDialIntent(url.substring(4)));
                        return true;
                    }
                    if (url.startsWith("mailto:")) {
                        ActivityUtils.startActivity(IntentUtils.getSendEmailIntent(url.substring(7), true));
                        return true;
                    }
                } catch (Exception ignore) {
                    // If building or starting the intent throws, the URL still counts as handled,
                    // so the WebView never tries to load a tel: or mailto: address as a page.
                    return true;
                }
                // Only the SDK's own pages load here, where the jalrevo bridge serves them; any other
                // site opens in the browser.
                if (!isOwnPage(url)) {
                    PageRouteUtil.openBrowser(getContext(), url);
                    return true;
                }
                // Own pages are loaded explicitly and true is returned, which keeps the navigation
                // inside this view.
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("ActivityWebView", "onPageFinished()  url: " + url);

                // Only an exact match of either URL fires; the same page with a query string or
                // trailing slash does not. The fixed id "00001" with empty data is posted to the
                // page's callback dispatcher.
                if ("https://standard.paystack.co/close".equals(url) ||
                        "https://www.jalrevo.com/complete".equals(url)) {
                    postCallback("00001", "");
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Pre-M overload that reports only an int code; it is forwarded in the same shape
                // as the overload below, so webCallback sees one signature for load errors.
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("ActivityWebView", "onReceivedError()  errorCode: " + errorCode + ", description: " + description + ", url:" + view.getUrl() + ", failingUrl = " + failingUrl);
                if (null != webCallback) {
                    webCallback.onReceivedError(view, failingUrl, errorCode, description);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // API 23+ overload; the request URL and the CharSequence description are turned
                // into strings for the shared callback.
                super.onReceivedError(view, request, error);
                Log.d("ActivityWebView", "onReceivedError()  errorCode: " + error.getErrorCode() + ", desc ription: " + error.getDescription() + ", url:" + request.getUrl());
                if (null != webCallback) {
                    webCallback.onReceivedError(view, request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Falls through to the default handling, which cancels the load on any SSL error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                Uri uri = request.getUrl();
                // A request without a URI goes straight to the default handling.
                if (null == uri) {
                    return super.shouldInterceptRequest(view, request);
                }
                String host = uri.getHost();
                String path = uri.getPath();
                int port = uri.getPort();
                String scheme = uri.getScheme();
                String query = uri.getQuery();
                String str = uri.toString();
                Log.d("ActivityWebView", "host:" + host + ",  path: " + path + ",  prot: " + port + ",  scheme: " + scheme + ",  query: " + query + ",  uri.toString: " + str);

                // Any URL ending in /static/vue.min.js, on any host, is answered from the bundled
                // asset of that name instead of the network. If the asset can't be opened the
                // error is logged and the request proceeds normally. This method runs on a WebView
                // background thread; context is the argument given to initWebView.
                if (str.endsWith("/static/vue.min.js")) {
                    try {
                        AssetManager assetManager = context.getAssets();

                        InputStream bridgeJsStream =
                                assetManager.open("vue.min.js");
                        return new WebResourceResponse("text/javascript", "utf-8", bridgeJsStream);
                    } catch (IOException e) {
                        Log.e("ActivityWebView", e.getMessage());
                    }
                }

                return super.shouldInterceptRequest(view, request);
            }


        });
    }

    /**
     * 由外部调用native方法来触发此回调
     *
     * @param cbId JS回调id
     * @param data 携带的数据
     */
    public void postCallback(final String cbId, final String data) {

        // Bridge methods run off the UI thread while evaluateJavascript must run on the WebView's
        // thread, so the call is queued with post; calls queued this way run in the order posted.
        post(() -> callJs(cbId, data));
    }

    /**
     * 调用js层的callback方法
     *
     * @param cbId JS回调id
     * @param data 调用JS携带的数据
     */
    private void callJs(String cbId, String data) {
        // JSONObject.quote escapes both values into JS string literals, e.g. cbId "7" and data
        // {"a":1} give window.$Hybrid.callback("7","{\"a\":1}"). The script's result is discarded.
        evaluateJavascript("window.$Hybrid" + ".callback(" + JSONObject.quote(cbId) + "," + JSONObject.quote(data) + ")", null);
    }


    /**
     * 回调js参数生成器
     *
     * @param map data
     */
    public void dispatchToJs(Map<String, Object> map) {
        String dataJson;
        try {
            // Every entry, cbId included, goes into the payload; a value JSONObject rejects, such
            // as a NaN double, is logged and left out while the rest still go. Any other failure
            // sends "{}". E.g. {"cbId":"9","ok":true} posts callback "9" with a JSON string
            // holding both keys.
            JSONObject data = new JSONObject();
            for (String key : map.keySet()) {
                try {
                    data.put(key, (map.get(key)));
                } catch (JSONException e) {
                    Log.e("ActivityWebView", "convertToJson1: ", e);
                }
            }
            dataJson = data.toString();
        } catch (Exception e) {
            Log.e("ActivityWebView", "convertToJson2: ", e);
            dataJson = "{}";
        }
        // cbId must be a String if present or the cast throws; a map without it passes null on to
        // postCallback.
        String cbId = (String) map.get("cbId");
        this.postCallback(cbId, dataJson);
    }

    /**
     * 供js层调用的方法，桥接类
     */
    public class JsBridge {
        /**
         * 供js调用的native方法
         */
        @JavascriptInterface
        public void invoke(String param) {
            if (jsCallback != null) {
                try {
                    // param must be a JSON object with cbId and fnName keys; if either is missing
                    // or param is not JSON, the exception is swallowed and nothing is dispatched.
                    // The raw string is passed on under "param" so the receiver parses its own
                    // arguments; onJsResult runs on the bridge thread.
                    JSONObject jsonObject = new JSONObject(param);
                    Map<String, Object> map = new HashMap<>();
                    map.put("cbId", jsonObject.getString("cbId"));
                    map.put("fnName", jsonObject.getString("fnName"));
                    map.put("param", param);
                    jsCallback.onJsResult(map);
                } catch (Exception e) {
                }
            }
        }

        @JavascriptInterface
        public void setPinResult(String param) {

            // Of the three checks only the last one decides: the host activity finishes with
            // RESULT_OK just when WebPage.mFrom is "ResultPage". param is not read.
            if (!"_PayPage".equals(WebPage.mFrom) &&
                    !"_PayPage2".equals(WebPage.mFrom) &&
                    "ResultPage".equals(WebPage.mFrom)) {
                Context context = getContext();
                // With a non-Activity context nothing happens.
                if (context instanceof Activity) {
                    ((Activity) context).setResult(Activity.RESULT_OK);
                    ((Activity) context).finish();
                }
            }
        }

        @JavascriptInterface
        public void changeAccountResult(String account, String status, String lock, String pin) {
        }

        @JavascriptInterface
        public void jumpToExternalPage(String url) {

            // Opens whatever URL the page passes in the external browser; no isOwnPage check is
            // made here.
            PageRouteUtil.openBrowser(getContext(), url);
        }

        @JavascriptInterface
        public void jumpToOpenOKCardPage() {
            // Opens the protocol screen and then finishes the activity hosting this view, which is
            // cast from the view's context.
            FlexiUtils.jumpToOcProtocolActivity(getContext());
            ((Activity) getContext()).finish();
        }

        @JavascriptInterface
        public void jumpToOpenOKCardPage2() {
            // The map carries only fnName, with no cbId.
            if (jsCallback != null)
                (jsCallback).onJsResult(new HashMap<String, Object>() {{
                    put("fnName", "jumpToOpenOKCardPage2");
                }});
        }

        @JavascriptInterface
        public void setTheme(String theme) {
            // Status bar changes are made on the top activity's UI thread; without a top activity
            // the call does nothing.
            final Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity != null) {
                topActivity.runOnUiThread(() -> setStatusBarStyle(theme));
            }
        }

        public static void setStatusBarStyle(String theme) {
            // Case-insensitive: "black" turns status-bar light mode on and "white" turns it off,
            // other values change nothing. It acts on the top activity, which may differ from the
            // one hosting this view.
            if ("black".equalsIgnoreCase(theme)) {
                BarUtils.setStatusBarLightMode(ActivityUtils.getTopActivity(), true);
            } else if ("white".equalsIgnoreCase(theme)) {
                BarUtils.setStatusBarLightMode(ActivityUtils.getTopActivity(), false);
            }
        }

        @JavascriptInterface
        public void close() {
            Activity activity = null;
            // Prefers the activity hosting this view and falls back to the top activity only when
            // the view's context is not an Activity.
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            } else {
                activity = ActivityUtils.getTopActivity();
            }
            if (activity == null)
                return;

            activity.finish();
        }

        @JavascriptInterface
        public void exitApp() {
            // Finishes activities through ActivityUtils, whereas exitSDK below goes through
            // ActivityStack.
            ActivityUtils.finishAllActivities();
        }

        @JavascriptInterface
        public void exitSDK() {
            ActivityStack.getInstance().finishAll();
        }

        @JavascriptInterface
        public void clearHistory() {
            // WebView methods must run on the UI thread, so this and clearWebviewCache queue their
            // work with post.
            post(() -> ActivityWebView.this.clearHistory());
        }

        @JavascriptInterface
        public void clearWebviewCache(boolean includeDiskFiles) {
            post(() -> ActivityWebView.this.clearCache(includeDiskFiles));
        }

        @JavascriptInterface
        public boolean isNetworkAvailable() {
            // Answered synchronously: the value is returned straight to the calling script.
            return NetUtils.isNetworkAvailable();
        }

        @JavascriptInterface
        public String getBusinessData() {
            return businessData;
        }

        @JavascriptInterface
        public String getBlackBox() {
            return SdkUtils.getBlackBox();
        }

        @JavascriptInterface
        public String getDeviceId() {
            return InitUtil.deviceId();
        }

        @JavascriptInterface
        public String getEncyptPin(String pin) {
            // The pin is passed through StringUtil.pEncypt and the result handed back to the
            // script.
            return StringUtil.pEncypt(pin);
        }

        @JavascriptInterface
        public int getSDKVersion() {
            String version = InitUtil.version();
            // Dots are stripped before parsing, e.g. "2.1.0" becomes "210" and returns 210; any
            // other non-digit left in the string makes parseInt throw.
            version = version.replaceAll("\\.", "");
            return Integer.parseInt(version);
        }

        @JavascriptInterface
        public String getPartnerSDKName() {
            return "openpay";
        }

        @JavascriptInterface
        public void share() {
            if (jsCallback != null) {
                Map<String, Object> map = new HashMap<>();
                // Carries only fnName, with no cbId; onBack below does the same.
                map.put("fnName", "share");
                jsCallback.onJsResult(map);
            }
        }

        @JavascriptInterface
        public void onBack() {
            if (jsCallback != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("fnName", "onBack");
                jsCallback.onJsResult(map);
            }
        }

        @JavascriptInterface
        public void switchAccount() {

        }

        @JavascriptInterface
        public void openCustomerService() {
            if (customerServiceCallback != null) {
                // Called on the bridge thread, not the UI thread.
                customerServiceCallback.openCustomerService();
            }
        }

        @JavascriptInterface
        public void exitSDKAndClearData() {
            // Token and phone are overwritten with empty strings rather than removed, then the
            // SDK's activities are finished through exitSDK.
            SdkSpUtil.INSTANCE.put("PP_TOKEN", "");
            SdkSpUtil.INSTANCE.put("PP_PHONE", "");
            exitSDK();
        }

        @JavascriptInterface
        public int getStatusBarHeight() {
            // The status bar height in pixels is converted to dp before being returned to the
            // script.
            return SizeUtils.px2dp(BarUtils.getStatusBarHeight());
        }

        @JavascriptInterface
        public boolean isSupportPhoneLock() {
            // Read from ConfigCenter on each call, so script sees the current setting.
            return ConfigCenter.get().isSupportLock;
        }


        @JavascriptInterface
        public void ParseIntentUrl(final String href) {
            if (href.startsWith("intent://")) {

                try {
                    Intent schemeInt = Intent.parseUri(href, Intent.URI_INTENT_SCHEME);
                    if (schemeInt != null) {
                        // Adding BROWSABLE and clearing component and selector means the intent
                        // can only reach activities that accept browsable implicit intents, never
                        // one named by the page.
                        schemeInt.addCategory(Intent.CATEGORY_BROWSABLE);
                        schemeInt.setComponent(null);
                        schemeInt.setSelector(null);
                    }
                    if (schemeInt != null && null != ActivityUtils.getTopActivity()) {
                        // MATCH_DEFAULT_ONLY limits resolution to activities that take DEFAULT
                        // intents; if none does, the URL in the browser_fallback_url extra is
                        // loaded in this view instead.
                        if (null != ActivityUtils.getTopActivity().getPackageManager().resolveActivity(schemeInt,
                                PackageManager.MATCH_DEFAULT_ONLY)) {
                            // resolve success, means this intent can be handle
                            ActivityUtils.getTopActivity().startActivity(schemeInt);
                        } else {
                            // try to treat as Web URL.
                            String fallbackUrl = schemeInt.getStringExtra("browser_fallback_url");
                            // loadUrl must run on the UI thread, so it is posted from the bridge
                            // thread.
                            post(() -> loadUrl(fallbackUrl));
                        }
                    }
                } catch (Exception e) {
                    // Parse failures and failures to start the activity are logged and otherwise
                    // dropped.
                    Log.e("ActivityWebView", "Can't resolve intent://", e);
                }
            }
        }
    }

    /**
     * Receives a map whose "fnName" names the action; invoke also adds "cbId" and the raw "param".
     * Called on the bridge thread.
     */
    public interface JsCallback {

        void onJsResult(Map<String, Object> map);
    }

    /**
     * Called from the bridge thread when the page asks for customer service.
     */
    public interface CustomerServiceCallback {

        void openCustomerService();
    }

    /**
     * Both error overloads in the client above end in onReceivedError, with the failing URL as a
     * string.
     */
    public interface WebCallback {

        void onReceivedError(WebView view, String url, int errCode, String description);

        /**
         * HTTP errors of the page's resources; the pages that set a callback act only on load
         * errors, so they leave this out.
         */
        default void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Implementers that don't override this only get the status code and URL logged.
            Log.d("ActivityWebView", "http error " + errorResponse.getStatusCode() + " at " + request.getUrl());
        }
    }
}
