/*
 * Binder interface for configuring a remote loader builder. Setters pass a tagged pair of listener
 * callbacks, native options and two other listeners, and build returns an AdLoader handle.
 */
package ads.client;

import android.os.IInterface;

import ads.client2.AdListenerCallback;
import ads.client2.NativeAdOptions;
import ads.client2.OnPublisherAdViewListener;

public interface AdLoaderBuilder extends IInterface {
    AdLoader build();

    void setAdListeners(String str, AdListenerCallback adListenerCallback, AdListenerCallback adListenerCallback2);

    void setNativeAdOptions(NativeAdOptions nativeAdOptions);

    void setOnContentAdLoadedListener(RedeemDetailViewModel redeemDetailViewModel);

    void setOnPublisherAdViewListener(OnPublisherAdViewListener onPublisherAdViewListener);
}
