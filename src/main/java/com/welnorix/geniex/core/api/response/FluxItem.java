/*
 * One usage sample: a time label and its amount.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.Nullable;

public final class FluxItem {
    @Nullable
    public String time;
    public long flux;
}
