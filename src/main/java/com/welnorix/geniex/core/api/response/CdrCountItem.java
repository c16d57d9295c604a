/*
 * Usage summary over a day range: a running total plus per-time FluxItem entries, with the days
 * kept as strings.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class CdrCountItem {
    @Nullable
    public String type;
    public long totalCumulant;
    @Nullable
    public List<FluxItem> fluxList;
    @Nullable
    public String startDay;
    @Nullable
    public String endDay;
}
