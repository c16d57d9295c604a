// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here); the sources
// build it without options.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
