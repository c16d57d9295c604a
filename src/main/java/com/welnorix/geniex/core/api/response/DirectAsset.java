/*
 * Data holder for one directly owned asset, with total, used and remaining amounts plus app icons
 * and timing fields, and no logic.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DirectAsset {
    public int skuId;
    /**
     * amount, remainingAmount and usedAmount are separate fields; nothing here keeps them
     * consistent, so callers read each as received.
     */
    public long amount;
    @Nullable
    public List<String> appIconList;
    @Nullable
    public Boolean rollOver;
    @Nullable
    public String skuName;
    public long remainingAmount;
    @Nullable
    public String feeType;
    /**
     * The nullable timestamps use null for absent, not zero.
     */
    @Nullable
    public Long expireTime;
    @Nullable
    public Integer source;
    @Nullable
    public String description;
    @Nullable
    public String appName;
    public long usedAmount;
    public boolean isFree;
    public long subsId;
    @Nullable
    public String timeLiness;
    @Nullable
    public Boolean buyAgain;
    @Nullable
    public Long timingActiveTime;
    @Nullable
    public Long createTime;
    @Nullable
    public String appIcon;
    @Nullable
    public String availabilityTime;
    @Nullable
    public Integer giftStatus;

}
