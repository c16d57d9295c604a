/*
 * Exchange rule for a mall sku; updateRemainingExchangeTimeText takes remainingExchangeTime, which
 * getRemainingExchangeSeconds reads as milliseconds, and turns it into a countdown string stored
 * in remainingExchangeTimeText.
 */
package com.welnorix.geniex.core.api.response;

import app.util3.TimeFormat;

import org.jetbrains.annotations.Nullable;

public final class IntegralSkuRule {

    public long integralSkuId;
    public String exchangeEndTime;
    public int consumeIntegral;
    public long id;
    public Long remainingExchangeTime;
    @Nullable
    public String remainingExchangeTimeText;
    @Nullable
    public Long deadLine;
    @Nullable
    public Integer stockCount;
    @Nullable
    public Integer redeemedCount;
    public long integralMallId;
    public String timeZone;
    public boolean redeemSwitch;
    public String mallSkuName;


    // Formats the remaining time as days:hours:minutes:seconds
    public final void updateRemainingExchangeTimeText() {
        // Days are not capped, so a long wait still shows in the first part. Example: 90061000 ms
        // is 90061 s, which splits into 1 day, 1 hour, 1 minute and 1 second, each passed through
        // TimeFormat.twoDigits.
        long seconds = this.getRemainingExchangeSeconds();
        long days = seconds / (long)86400;
        seconds = seconds - (long)86400 * days;
        long hours = seconds / (long)3600;
        seconds -= (long)3600 * hours;
        long minutes = seconds / (long)60;

        String daysText = TimeFormat.twoDigits(days);
        String hoursText = TimeFormat.twoDigits(hours);
        String minutesText = TimeFormat.twoDigits(minutes);
        // The leftover seconds are computed inline, after the whole minutes are removed.
        String secondsText = TimeFormat.twoDigits(seconds - (long)60 * minutes);
        StringBuilder builder = new StringBuilder();
        // The prefix is a fixed English string.
        String prefix = "Ends in";
        builder.append(prefix).append(" ").append(daysText);
        builder.append(":").append(hoursText).append(":").append(minutesText).append(":").append(secondsText);
        this.remainingExchangeTimeText = builder.toString();
    }

    public final long getRemainingExchangeSeconds() {
        long remaining = 0L;
        Number remainingTime = this.remainingExchangeTime;
        if (remainingTime != null) {
            remaining = remainingTime.longValue();
        }

        // Integer division drops any partial second; a null remaining time gives 0.
        return remaining / (long)1000;
    }


}
