/*
 * Request body for confirming an order. It carries the SKU list together with the activity id and
 * activity type it belongs to.
 */
package com.welnorix.velmevia.api.request;

import java.util.ArrayList;
import java.util.List;

public final class OrderConfirmationRequest extends Request {

    /**
     * 商品SkuDTO
     */
    private final List<SkuRequest> commoditySkuIdDtoList;

    /**
     * 活动id
     */
    private final Long activityId;

    /**
     * 活动类型
     */
    private final String activityType;

    /**
     * The SKU list must be an ArrayList when passed, but it is stored as a List. The id and type
     * may be null and are kept as given.
     */
    public OrderConfirmationRequest(
            ArrayList<SkuRequest> commoditySkuIdDtoList,
            Long activityId,
            String activityType
    ) {
        // Runs Request's initializer first, so the session snapshot is taken before these fields
        // are assigned.
        super();
        this.commoditySkuIdDtoList = commoditySkuIdDtoList;
        this.activityId = activityId;
        this.activityType = activityType;
    }
}
