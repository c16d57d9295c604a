/*
 * Data holder for an asset's detail view; dates, sizes and validity are kept as preformatted
 * strings rather than numbers, so nothing is parsed here.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class AssetDetailData {
    public long amount;
    @Nullable
    public String availabilityTime;
    @Nullable
    public String description;
    @Nullable
    public String effectiveDate;
    @Nullable
    public String feeType;
    /**
     * AppInfo entries tied to the asset; null when absent, so callers check it before iterating.
     */
    @Nullable
    public List<AppInfo> appInfoDTOList;
    @Nullable
    public Integer source;
    @Nullable
    public String sourceSkyroamId;
    @Nullable
    public String validityPeriod;
    @Nullable
    public String name;
    @Nullable
    public String expireDate;
    @Nullable
    public String pollingSkuFormat;
    @Nullable
    public String pollingDataSizeText;
    @Nullable
    public String dataSizeText;
}
