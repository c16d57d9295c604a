package com.welnorix.geniex.core.api.response;

import java.math.BigDecimal;

/**
 * The category values 1 to 4 match the TYPE_ constants in QueryGameRedeemResponse, and subCategory
 * 4 equals SUB_TYPE_CODE_VELMEVIA there. The two jump flags are Boolean, so null is a third state
 * besides true and false. Compare couponThresholdAmount with compareTo, because equals also checks
 * scale.
 */
public final class RechargeRewardDetail {

    /**
     * 主键id
     */
    public Long id;

    /**
     * 活动id
     */
    public Integer activityId;

    /**
     * 累积金额任务(AMOUNT)	活动奖励类型
     */
    public String activityType;

    /**
     * 奖励分类 1：流量，2：实物，3：虚拟资产，4：积分
     */
    public Integer category;

    /**
     * 2级分类：1兑换码，2赠送流量，3为积分延期
     */
    public Integer subCategory;

    /**
     * 在category=1,subCategory=4时有值，VELMEVIA_CODE：gotii兑换码；VELMEVIA_LINK：gotii链接
     */
    public String velmeviaExchangeCodeType;

    /**
     * 券使用流量数
     */
    public Integer dataSpec;

    /**
     * 有效期
     */
    public String rewardValidity;

    /**
     * banner跳转url
     */
    public String bannerJumpUrl;

    /**
     * banner 图片
     */
    public String bannerImg;

    /**
     * 奖励描述
     */
    public String rewardDesc;

    /**
     * 奖品图片
     */
    public String rewardImageUrl;

    /**
     * 奖品名
     */
    public String rewardName;

    /**
     * 优惠券满足条件币种
     */
    public String couponThresholdCurrency;

    /**
     * 优惠券阈值金额
     */
    public BigDecimal couponThresholdAmount;

    /**
     * 兑换码
     */
    public String exchangeCode;

    /**
     * boolean 兑换码跳转链接是否跳出应用 true：是， false：否
     */
    public Boolean exchangeCodeJumpOuterFlag;

    /**
     * 兑换码跳转链接
     */
    public String exchangeCodeJumpUrl;

    /**
     * 联系人
     */
    public String userName;

    /**
     * 手机号
     */
    public String phoneNumber;

    /**
     * 地址
     */
    public String address;

    /**
     * 国家
     */
    public String region;

    /**
     * 城市
     */
    public String city;

    /**
     * whatsApp账户
     */
    public String whatsAppAccount;

    /**
     * 备注
     */
    public String remark;

    /**
     * boolean banner跳转链接是否跳出应用  true：是， false：否
     */
    public Boolean bannerJumpOuterFlag;

    /**
     * 领取时间
     */
    public String createTime;

    /**
     * 兑换时间
     */
    public String exchangeTime;

    /**
     * 优惠券状态
     */
    public Integer couponStatus;

    /**
     * 兑换码状态
     */
    public Integer exchangeStatus;

}
