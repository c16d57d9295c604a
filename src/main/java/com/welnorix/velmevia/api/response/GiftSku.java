/*
 * Describes one gift SKU by its ids, name, image, price and category. All fields are nullable.
 */
package com.welnorix.velmevia.api.response;

import java.math.BigDecimal;

/**
 * Every field is public and boxed, so a missing value stays null rather than 0.
 */
public final class GiftSku {

    /**
     * 赠品sku id
     */
    public Long giftSkuId;

    /**
     * 赠品sku name
     */
    public String giftSkuName;

    /**
     * 赠品sku图片
     */
    public String giftImageUrl;

    /**
     * 赠品sku价格
     */
    public BigDecimal giftSkuPrice;

    /**
     * 赠品分类id
     */
    public Long giftCategoryId;

    /**
     * 赠品商品id
     */
    public Long giftCommodityId;
}
