package com.galviza.gcd.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.Base64;

import com.galviza.gcd.sdk.config.Constants;
import com.yanzhenjie.nohttp.NoHttp;

import java.nio.charset.StandardCharsets;

/**
 * Holds the application the SDK runs in; init is called by every SDK activity before anything
 * else uses it.
 */
public class SdkUtils {

    private static Application sApp;

    public static void init(Context context) {
        if (sApp != null || context == null) {
            return;
        }
        sApp = (Application) context.getApplicationContext();
        NoHttp.initialize(sApp);
        // The gateway and H5 addresses are empty until an environment is chosen.
        if (Constants.ENV == 0) {
            Constants.initEnv(Constants.ENV_PROD);
        }
    }

    public static Application getApp() {
        return sApp;
    }

    /**
     * True while the context is, or wraps, an activity that is neither finishing nor destroyed.
     */
    public static boolean isValidActivityContext(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Device fingerprint sent to the risk checks: device id, brand, model and API level.
     */
    public static String getBlackBox() {
        String raw = InitUtil.deviceId() + "|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT;
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
