// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads is not served here): it loads at
// once, and when shown it shows nothing but grants its reward and reports shown and dismissed. With
// server-side verification options, the reward is first verified to the app's server, as the ad
// network's callback does: GET /stand-in/ssv?user_id=..&custom_data=.. at the address in the system
// property sys.skyroam.address.simo (the stand-in server).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private ServerSideVerificationOptions options;
    private boolean shown;

    private RewardedAd() {
    }

    /** Loads an ad for the unit; the callback hears on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    /** The ad network's server-side verification callback to the app's server (waited for; failures ignored). */
    private static void verify(ServerSideVerificationOptions options) {
        Thread call = new Thread(() -> {
            try {
                Object address = Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                        .invoke(null, "sys.skyroam.address.simo");
                if (!(address instanceof String) || !((String) address).startsWith("http")) return;
                String url = ((String) address).replaceAll("/+$", "") + "/stand-in/ssv?user_id="
                        + java.net.URLEncoder.encode(String.valueOf(options.userId), "UTF-8")
                        + "&custom_data=" + java.net.URLEncoder.encode(String.valueOf(options.customData), "UTF-8");
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception ignored) {
            }
        });
        call.start();
        try {
            call.join(10000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Shows the ad once: its reward is granted; a second show fails. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new com.google.android.gms.ads.AdError(1, "The ad has already been shown."));
            }
            return;
        }
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (options != null) {
            verify(options);
        }
        listener.onUserEarnedReward(new RewardItem() {
        });
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
