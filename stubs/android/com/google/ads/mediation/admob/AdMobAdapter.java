// Stand-in for Google Mobile Ads' AdMob mediation adapter (play-services-ads is not served here);
// the sources only use its class name, which keys the AdMob network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
