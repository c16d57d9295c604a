/*
 * Holds one SKU's id, time window, status, tag, prices, images, names, count, type and currency,
 * plus string constants for three skuType values.
 */
package com.welnorix.geniex.core.api.response;

public final class SkuDetail {

    /**
     * A primitive int that reads 0 when unset; startTime, endTime and count are boxed and may be
     * null.
     */
    public int skuId;

    /**
     * 开始时间
     */
    public Long startTime;

    /**
     * 结束时间
     */
    public Long endTime;

    /**
     * 状态
     */
    public String status;

    /**
     * 标签
     */
    public String tag;

    /**
     * 小时数
     */
    public String hours;

    /**
     * 原价
     */
    public double originalPrice;

    /**
     * 折扣价
     */
    public double skuPrice;

    /**
     * 图片地址
     */
    public String imageUrl;

    /**
     * app id
     */
    public String appId;

    /**
     * 套餐名称
     */
    public String skuName;

    /**
     * sku Logo
     */
    public String skuLogo;

    public String packageName;

    public Integer count;

    /**
     * GROUP_COMMONDITY 合约商品
     * SINGLE 一次性商品
     * CONSTANT 固定套餐
     */
    public String skuType;

    public String currency;

    public String timeLines;

    /**
     * CTYPE_GOODY_BAG equals the GROUP_COMMONDITY value documented for skuType above.
     */
    public static final String CTYPE_GOODY_BAG = "GROUP_COMMONDITY";
    public static final String SKU_TYPE_DIRECT_FLOW = "DIRECT_FLOW"; // 直充流量包
    public static final String SKU_TYPE_UNIVERSAL = "UNIVERSAL"; // 通用（天卡/日卡）

    public static final Companion Companion = new Companion();

    /**
     * Empty holder; the private constructor keeps the static field its only instance.
     */
    public static final class Companion {

        private Companion() {
        }

    }
}
