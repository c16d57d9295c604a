// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served here): initializing
// completes at once, on the main thread. a is initialize's R8 name.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /** The error domain of the SDK's own errors. */
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    public static void a(Context context, OnInitializationCompleteListener listener) {
        initialize(context, listener);
    }

    /** The web views registered for in-app ads, held weakly as the SDK holds them. */
    private static final List<WeakReference<WebView>> registeredWebViews = new ArrayList<>();

    /** Registers a web view for in-app ads; with no ads served here, it is only kept. */
    public static synchronized void registerWebView(WebView webView) {
        registeredWebViews.removeIf(ref -> ref.get() == null || ref.get() == webView);
        registeredWebViews.add(new WeakReference<>(webView));
    }
}
