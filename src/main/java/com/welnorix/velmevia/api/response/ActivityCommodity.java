/*
 * Plain response holder for one commodity inside an activity. It carries ids, prices, stock
 * counts, gifts, tags and a display mode. The fields are public and mutable with no logic, so any
 * reader must handle null in the boxed ones: soldQuantity, remainingQuantity, userLimitFlag,
 * displayType and the lists.
 */
package com.welnorix.velmevia.api.response;

import java.math.BigDecimal;
import java.util.List;

public final class ActivityCommodity {
    /**
     * These are plain ints. Comparing the nullable Integer displayType with them unboxes it, which
     * throws when displayType is null.
     */
    public static final int DISPLAY_TYPE_NOTHING = 0;
    public static final int DISPLAY_TYPE_SOLD = 1;
    public static final int DISPLAY_TYPE_REMAINING = 2;

    /**
     * Empty nested holder with no members. The static instance carries nothing.
     */
    @SuppressWarnings("unused")
    public static final Companion Companion = new Companion();

    /**
     * 活动商品id
     */
    public long commodityId;

    /**
     * skuId
     */
    public long skuId;

    /**
     * 分区id
     */
    public int zoneId;

    /**
     * 排序
     */
    public int sort;

    /**
     * 活动id
     */
    public long activityId;

    /**
     * 商品分类id
     */
    public long categoryId;

    /**
     * 商品折扣价
     */
    public BigDecimal discountPrice;

    /**
     * 商品原价
     */
    public BigDecimal originalPrice;

    /**
     * skuName
     */
    public String skuName;

    /**
     * 商品图片
     */
    public String imageUrl;

    /**
     * 货币
     */
    public String currency;

    /**
     * 是否限购 1.限购 2.不限购
     */
    public int purchaseLimit;

    /**
     * 扩展信息 其他附加信息的json字段
     */
    public String extInfo;

    /**
     * 已售数量
     */
    public Integer soldQuantity;

    /**
     * 剩余数量
     */
    public Integer remainingQuantity;

    /**
     * 赠品列表
     */
    public List<GiftSku> giftSkus;

    /**
     * 商品特殊数量，用于预售商品数量处理
     */
    public int specialQuantity;

    /**
     * 用户限购标识
     */
    public Boolean userLimitFlag;

    /**
     * 商品标签列表
     */
    public List<Tag> tagList;

    /**
     * 商品数量展示
     */
    public Integer displayType;

    /**
     * Has no fields or methods.
     */
    public static final class Companion {
    }
}
