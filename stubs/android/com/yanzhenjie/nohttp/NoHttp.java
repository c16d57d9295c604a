// Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served here): a small HTTP client
// on HttpURLConnection with global headers, used by the wallet SDK.
package com.yanzhenjie.nohttp;

import android.content.Context;

public final class NoHttp {
    private static Context context;
    private static final InitializationConfig CONFIG = new InitializationConfig();

    private NoHttp() {
    }

    public static void initialize(Context context) {
        NoHttp.context = context.getApplicationContext();
    }

    public static InitializationConfig getInitializeConfig() {
        return CONFIG;
    }

    public static Context getContext() {
        return context;
    }
}
