// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served here): the ad that a
// NativeAdView shows.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
