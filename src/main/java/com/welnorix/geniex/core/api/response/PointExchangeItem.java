/*
 * Holds one points exchange list item. The constructor stores the name, points and unit, picks the
 * amount through the defaults mask, and starts both counters at 0.
 */
package com.welnorix.geniex.core.api.response;

/**
 * 积分兑换/购买-首页内容-列表项
 */
public class PointExchangeItem {

    public final String skuName;

    /**
     * 所需或增加的积分数
     */
    public final String integralCount;

    /**
     * 货币单位
     */
    public String unit;

    /**
     * 预计到账或消耗的货币数
     */
    public final String rechargeAmount;

    /**
     * 商品是否已经兑换的数量
     */
    public Integer redeemedCount;

    /**
     * 该商品是否可兑换,存在总兑换数，每人限兑数
     * 判断是否可兑换规则：每人限兑数和总数超出后为已兑换完
     */
    public Integer redeemStatus;

    /**
     * 商品id
     */
    public final Long skuId;

    /**
     * @param defaults bit 0x10 set: rechargeAmount takes its default (null)
     */
    public PointExchangeItem(String skuName, String integralCount, String unit, String rechargeAmount, int defaults) {
        this.skuName = skuName;
        this.integralCount = integralCount;
        this.unit = unit;
        // Bit 0x10 overrides the argument: defaults 0x10 or 0x11 stores null, while defaults 0
        // keeps the given rechargeAmount.
        this.rechargeAmount = (defaults & 0x10) != 0 ? null : rechargeAmount;
        redeemedCount = 0;
        redeemStatus = 0;
        // This constructor always stores null here, and the field is final.
        this.skuId = null;
    }
}
