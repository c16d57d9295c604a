/*
 * Holds one reward item. Its subCategory codes 1 to 3 equal the SUB_TYPE constants in
 * QueryGameRedeemResponse, and its BigDecimal threshold should be compared with compareTo.
 */
package com.welnorix.geniex.core.api.response;

import java.math.BigDecimal;

public final class RewardItemDetail {
    //奖励分类
    public Integer category;
    //子分类 1兑换码，2赠送流量，3为积分延期
    public Integer subCategory;
    //资产信息：子分类=1，流量卡，流量（M）
    public Integer dataSpec;
    //优惠券阈值金额
    public BigDecimal couponThresholdAmount;
    //流量券使用限制条件币种
    public String couponThresholdCurrency;
    //奖励描述
    public String rewardDesc;
    //奖品id
    public Integer rewardId;
    //奖品名
    public String rewardName;
    //有效期
    public String rewardValidity;
}
