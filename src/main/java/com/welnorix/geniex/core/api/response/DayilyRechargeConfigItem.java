/*
 * One recharge option with its cashback offer, where cashbackType takes a TYPE_ value.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DayilyRechargeConfigItem {
    @Nullable
    public String rechargeAmount;
    @Nullable
    public String rechargeSkuName;
    @Nullable
    public Long rechargeSkuId;
    /**
     * Amounts are strings, so they keep their received formatting and must be parsed before any
     * arithmetic.
     */
    @Nullable
    public String cashbackAmount;
    @Nullable
    public Integer cashbackType;
    @Nullable
    public Long activityId;
    /**
     * Values for cashbackType; a null cashbackType matches none of them.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_DAILY_BONUS = 1;
    public static final int TYPE_DOUBLE_BONUS = 2;
    public static final int TYPE_LOTTERY = 3;
    @NotNull
    public static final DayilyRechargeConfigItem.Companion Companion = new DayilyRechargeConfigItem.Companion();

    public static final class Companion {
        private Companion() {}
    }

}
