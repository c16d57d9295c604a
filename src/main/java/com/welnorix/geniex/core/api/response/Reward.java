/*
 * Holds one reward's image, name, and its boxed type and value.
 */
package com.welnorix.geniex.core.api.response;

public final class Reward {
    /**
     * 奖励图片
     */
    public String rewardImageUrl;
    /**
     * 奖励名
     */
    public String rewardName;
    /**
     * 流量/实物
     */
    public Integer rewardType;
    /**
     * 奖励数值
     */
    public Integer rewardValue;
}
