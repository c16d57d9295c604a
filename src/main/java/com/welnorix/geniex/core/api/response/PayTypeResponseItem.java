/*
 * Describes one payment option with its channel, threshold, logo and label images, flags and help
 * text.
 */
package com.welnorix.geniex.core.api.response;

import java.math.BigDecimal;

import kotlin.text.StringsKt;

public final class PayTypeResponseItem {

    public BigDecimal paymentThreshold;
    public Long paymentChannelId;
    public String paymentChannelType;
    public Long id;
    public String logoUrl;
    public Integer sort;
    public Integer paymentTypeId;
    public Boolean disable;
    public String labelUrl;
    public Boolean emailFlag;
    public String paymentName;

    /**
     * 支付 帮助 富文本
     */
    public String richTextDesc;

    /**
     * A null channel type returns false before the call. Otherwise Kotlin's StringsKt.equals
     * compares ignoring case, so "momo" or "Momo" returns true.
     */
    public boolean isMomo() {
        return paymentChannelType != null && StringsKt.equals(paymentChannelType, "MOMO", true);
    }
}
