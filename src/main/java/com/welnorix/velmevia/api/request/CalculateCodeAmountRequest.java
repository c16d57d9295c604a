/*
 * Request body for pricing a purchase in an activity once coupons are applied. It carries the
 * activity id and type, the chosen coupon record ids, the original price and the SKU scope list,
 * on top of the common fields that Request sets. Every field is final, is set once in the
 * constructor and has no accessor in this class.
 */
package com.welnorix.velmevia.api.request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class CalculateCodeAmountRequest extends Request {

    /**
     * 活动id
     */
    private final Long activityId;

    /**
     * 活动类型
     */
    private final String activityType;

    /**
     * 优惠券id集合
     */
    private final List<Long> couponRecordIds;

    /**
     * 商品原价
     */
    private final BigDecimal price;

    /**
     * 可用商品范围
     */
    private final List<SkuRequest> fitScopeDetailDTOList;

    /**
     * The scope list is taken as an ArrayList but stored behind the List field. All references are
     * kept as passed, nulls included.
     */
    public CalculateCodeAmountRequest(
            Long activityId,
            String activityType,
            List<Long> couponRecordIds,
            BigDecimal price,
            ArrayList<SkuRequest> fitScopeDetailDTOList) {
        // Request's instance initializer runs inside this call, so the shared session fields are
        // filled in before the fields below.
        super();
        this.activityId = activityId;
        this.activityType = activityType;
        this.couponRecordIds = couponRecordIds;
        this.price = price;
        this.fitScopeDetailDTOList = fitScopeDetailDTOList;
    }
}
