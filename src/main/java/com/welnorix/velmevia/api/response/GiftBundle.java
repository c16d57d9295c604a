/*
 * Response linking an activity SKU to its list of gift SKUs.
 */
package com.welnorix.velmevia.api.response;

import java.util.List;

public final class GiftBundle {

    /**
     * 活动id
     */
    public Long activityId;

    /**
     * 活动商品skuId
     */
    public Long skuId;

    /**
     * 赠品列表
     */
    public List<GiftSku> giftList;
}
