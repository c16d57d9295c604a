/*
 * Holds one threshold level in final fields: its id, two percentages, button text, titles and
 * image URL.
 */
package com.welnorix.geniex.core.api.response;

public final class ThresholdConfig {

    /**
     * 阈值ID
     */
    public final String thresholdId;

    /**
     * 剩余用量百分比
     */
    public final float remainingFlowPercentage;

    /**
     * 过期时间百分比
     */
    public final float expirePercentage;

    /**
     * 按钮文案
     */
    public final String buttonText;

    /**
     * 阈值主标题
     */
    public final String thresholdMainTitle;

    /**
     * 阈值其他标题
     */
    public final String thresholdOtherTitle;

    /**
     * 图片URL
     */
    public final String imageUrl;

    /**
     * The only constructor fills every field with an empty string or 0.0f, so a new instance
     * carries no nulls.
     */
    public ThresholdConfig() {
        this.thresholdId = "";
        this.remainingFlowPercentage = 0.0f;
        this.expirePercentage = 0.0f;
        this.buttonText = "";
        this.thresholdMainTitle = "";
        this.thresholdOtherTitle = "";
        this.imageUrl = "";
    }

}
