/*
 * Data holder for one owned asset record, keeping amounts, timestamps and status codes as
 * received, with no logic.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.Nullable;

public final class Asset {
    public String mcc;
    public long subsId;
    /**
     * The boxed fields, from skuId on, use null to mean the value was missing, unlike the
     * primitive ones, which default to zero or false.
     */
    @Nullable
    public Integer skuId;
    public long amount;
    public long surplusAmount;
    public long createTime;
    @Nullable
    public String skuName;
    public boolean isFree;
    @Nullable
    public String timeLiness;
    @Nullable
    public Boolean buyAgain;
    @Nullable
    public Long expireTime;
    @Nullable
    public Long timingActiveTime;
    @Nullable
    public Integer source;
    @Nullable
    public Integer status;
    @Nullable
    public String availabilityTime;
    @Nullable
    public Integer giftStatus;
    @Nullable
    public Boolean rollOver;

}
