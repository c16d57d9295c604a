/*
 * Holds one recommended product with tag, sort order, commodity and SKU ids, image, names and two
 * BigDecimal prices. Compare the prices with compareTo, because equals also checks scale.
 */
package com.welnorix.geniex.core.api.response;

import java.math.BigDecimal;

public final class RecommendItem {

    /**
     * All ids here, skuId included, are Integer, while MessageConfig and Redeem use Long for their
     * SKU ids, so mixing them needs a conversion.
     */
    public Integer id;

    /**
     * 推荐tag id
     */
    public Integer recommendTagId;

    /**
     * 推荐tag图片URL
     */
    public String recommendTagImageUrl;

    /**
     * 推荐tag名称
     */
    public String recommendTagName;

    /**
     * 配置的推荐位排序
     */
    public Integer sort;

    /**
     * 运营管理配置的商品id
     */
    public Integer commodityId;

    /**
     * 商品图片URL
     */
    public String imageUrl;

    /**
     * 商品的名称
     */
    public String commodityName;

    /**
     * 原价
     */
    public BigDecimal originalPrice;

    /**
     * 现价
     */
    public BigDecimal discountPrice;

    /**
     * 现价货币
     */
    public String currency;

    /**
     * 商品的skuId
     */
    public Integer skuId;

    /**
     * 商品的名称
     */
    public String skuName;

}
