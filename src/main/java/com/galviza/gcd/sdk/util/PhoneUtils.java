package com.galviza.gcd.sdk.util;

public class PhoneUtils {

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void dial(String phoneNumber) {
        ActivityUtils.startActivity(IntentUtils.getDialIntent(phoneNumber));
    }
}
