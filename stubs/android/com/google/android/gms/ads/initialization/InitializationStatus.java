// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not served here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
