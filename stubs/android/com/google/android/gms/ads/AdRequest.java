// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here); the stand-in
// loads without the network, so a request carries no options.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        /** The stand-in loads without the network, so no timeout applies. */
        public Builder setHttpTimeoutMillis(int millis) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
