/*
 * Holds one points-mall redemption record. id is a primitive long that reads 0 when unset, while
 * the other numbers are boxed and may be null.
 */
package com.welnorix.geniex.core.api.response;

public final class Redeem {
    /**
     * 商品名
     */
    public String integralSkuName;
    /**
     * 商品id
     */
    public Long integralSkuId;
    /**
     * 兑换时间
     */
    public String exchangeTime;
    /**
     * 商品图片
     */
    public String integralSkuImage;
    /**
     * 兑换所需积分数
     */
    public Integer integralCount;
    /**
     * 积分商城id
     */
    public Long integralMallId;
    /**
     * 兑换id
     */
    public long id;
}
