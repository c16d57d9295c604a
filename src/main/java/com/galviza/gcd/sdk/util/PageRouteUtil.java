package com.galviza.gcd.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.galviza.gcd.sdk.config.ConfigCenter;
import com.galviza.gcd.sdk.config.Constants;
import com.galviza.gcd.sdk.ui._page.AuthorizedActivity;
import com.galviza.gcd.sdk.ui._page.WebPage;
import com.galviza.gcd.sdk.ui._page.v2.LoginV2Page;
import com.galviza.gcd.sdk.ui._page.v2.PayV2Page;
import com.galviza.gcd.sdk.ui._page.v2.PolymerizationActivity;

import java.util.HashMap;
import java.util.Map;

public class PageRouteUtil {

    private static final String TAG = "PageRouteUtil";

    public static void jumpToLoginPage(Context context, int page, String _mobile) {
        if (context == null) {
            return;
        }
        // The stored v2 access token is cleared before the login page opens.
        ConfigCenter.get().clearAccessTokenV2();
        try {
            Intent intent = new Intent(context, LoginV2Page.class);
            intent.putExtra("NAME", "MTN Data bundle - 2G");
            intent.putExtra("AMOUNT", ConfigCenter.get().orderAmount);
            if (!TextUtils.isEmpty(_mobile)) {
                intent.putExtra("_MOBILE_NO", StringUtil.getPhoneWithoutCode(_mobile));
            }
            // A negative page means no PAGE extra is sent.
            if(page >= 0){
                intent.putExtra("PAGE", page);
            }
            // Required because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "jumpToLoginPage: ", e);
        }
    }

    public static void launch(int p) {
        // Code 3 and any code not listed open nothing.
        if(p == 3){

        }else {
            Class cla = null;
            if (p == 1) {
                cla = PayV2Page.class;
            } else if (p == 5) {
                cla = LoginV2Page.class;
            } else if (p == 6) {
                cla = PolymerizationActivity.class;
            } else if(p == 7){
                cla = AuthorizedActivity.class;
            }
            if(cla != null){
                launch(cla);
            }
        }
    }

    public static void openBrowser(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }


    public static void openInternalH5DialogPage(Context context, String title, String url) {
        try {
            Intent intent = new Intent(context, WebPage.class);
            // The url argument is a path appended to the fixed H5 base.
            intent.putExtra("URL", Constants.H5_AGREE_URL + url);
            intent.putExtra("MODE", 1);
            intent.putExtra("NAME", title);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void openInternalH5Page(Context context, String url) {
        try {
            Intent intent = new Intent(context, WebPage.class);
            intent.putExtra("URL", Constants.H5_AGREE_URL + url);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Drops the last character (the type suffix) and parses the rest, so "120I" gives 120. Returns
     * null for a sign, other non-digits or a value past the long range, e.g. "-5L" or a 20-digit
     * number.
     */
    private static Long parseLongValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Long orderTime = null;
        try {
            value = value.substring(0, value.length() - 1);
            if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                orderTime = Long.parseLong(value);
            }
        } catch (Exception e) {
            Log.e(TAG, "getLongValue: ", e);
        }
        return orderTime;
    }

    public static Intent parseQueryString(Intent intent, String query) {
        if (!TextUtils.isEmpty(query) && intent != null) {
            Map<String, String> params = parseQueryString(query);
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Empty values are skipped, so the key gets no extra.
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                if (value.endsWith("L") || value.endsWith("I")) {
                    //LONG or INT value
                    Long l = parseLongValue(value);
                    if (l != null) {
                        if (value.endsWith("I")) {
                            //INT value
                            intent.putExtra(key, l.intValue());
                        } else {
                            //LONG value
                            intent.putExtra(key, l.longValue());
                        }
                        continue;
                    }
                } else if (value.equals("TRUE")) {
                    //BOOLEAN value TRUE
                    intent.putExtra(key, true);
                    continue;
                } else if (value.equals("FALSE")) {
                    //BOOLEAN value FALSE
                    intent.putExtra(key, false);
                    continue;
                }
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    private static void launch(Intent intent) {
        // setFlags replaces any flags the caller put on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkUtils.getApp().startActivity(intent);
    }

    public static Map<String, String> parseQueryString(String queryString) {
        Map<String, String> params = new HashMap<>();
        if (queryString != null && queryString.length() != 0) {
            if (queryString.startsWith("?")) {
                queryString = queryString.substring(1);
            }
            // A query of just "?" ends here with an empty map.
            if (queryString == null || queryString.length() == 0) {
                return params;
            }
            try {
                String[] param;
                for (String pair : queryString.split("&")) {
                    System.out.println(pair);
                    // Only pairs with exactly one "=" are kept: "a=" and "a=b=c" are dropped.
                    // Values are not URL-decoded, and a repeated key keeps its last value.
                    param = pair.split("=");
                    if (param.length == 2) {
                        params.put(param[0], param[1]);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "parseQueryString: ", e);
            }
            return params;
        } else {
            return params;
        }
    }

    private static void launch(Class<?> cla) {
        // Starts from the application context, hence FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(SdkUtils.getApp(), cla);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkUtils.getApp().startActivity(intent);
    }

}
