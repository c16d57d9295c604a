/*
 * Holds the tag string RECOMMEND for comparison with tag fields.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.NotNull;

public final class IntegralMallKt {
    @NotNull
    public static final String TAG_RECOMMEND = "RECOMMEND";
}
