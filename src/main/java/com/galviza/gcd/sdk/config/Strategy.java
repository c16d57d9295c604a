package com.galviza.gcd.sdk.config;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * Switches the merchant passes in ConfigCenter.strategy, as a comma-separated list.
 */
public class Strategy {

    public static final String FILTER_FLEXI_OKC = "filterFlexiOKC";

    /**
     * True when the merchant asked to hide the Flexi (OK card) payment method.
     */
    public static boolean checkFilterFlexiOKC() {
        String strategy = ConfigCenter.get().strategy;
        return !TextUtils.isEmpty(strategy) && Arrays.asList(strategy.split(",")).contains(FILTER_FLEXI_OKC);
    }
}
