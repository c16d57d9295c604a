/*
 * Request body for coupon queries. Its constructor uses a bit mask to decide which arguments
 * become null. couponStatus, categoryId, skuId and skuPrice have no constructor parameter and are
 * null on every instance.
 */
package com.welnorix.velmevia.api.request;

import java.math.BigDecimal;
import java.util.List;

public final class CouponRequest extends Request {

    /**
     * 优惠券任务ID
     */
    private final Long couponTaskId;

    /**
     * 优惠券任务ids
     */
    private final List<Long> couponTaskIds;

    /**
     * 优惠券状态，UNUSED未使用 USED已使用 EXPIRED已过期
     */
    private final String couponStatus;

    /**
     * 执行场景
     */
    private final String sceneType;

    /**
     * 分类id
     */
    private final Long categoryId;

    /**
     * skuId
     */
    private final Long skuId;

    /**
     * 商品ids
     */
    private final List<Long> skuIds;

    /**
     * 活动id
     */
    private final Long activityId;

    /**
     * 执行记录ID，可获取此ID对应的场景进行后续操作
     */
    private final Long codeRecordId;

    /**
     * 来源ID
     */
    private final Long sourceId;

    /**
     * 来源类型
     */
    private final String sourceType;

    /**
     * skuPrice
     */
    private final BigDecimal skuPrice;

    /**
     * Each mask bit matches a field by its place in declaration order: bit 0 is couponTaskId, bit
     * 1 couponTaskIds, bit 3 sceneType, and bits 6 to 10 are skuIds, activityId, codeRecordId,
     * sourceId and sourceType. Bits 2, 4 and 5 fall on couponStatus, categoryId and skuId, which
     * are null anyway.
     */
    public CouponRequest(
            Long couponTaskId,
            List<Long> couponTaskIds,
            String sceneType,
            List<Long> skuIds,
            Long activityId,
            Long codeRecordId,
            Long sourceId,
            String sourceType,
            int defaultsMask
    ) {
        super();
        // 掩码中置位的参数使用默认值null
        this.couponTaskId = (defaultsMask & 1) != 0 ? null : couponTaskId;
        this.couponTaskIds = (defaultsMask & 2) != 0 ? null : couponTaskIds;
        // couponStatus is null whatever the mask, because no argument supplies it.
        this.couponStatus = null;
        this.sceneType = (defaultsMask & 8) != 0 ? null : sceneType;
        this.categoryId = null;
        this.skuId = null;
        // 0x40 is bit 6. It clears skuIds only; the single skuId field above is null in every
        // case.
        this.skuIds = (defaultsMask & 0x40) != 0 ? null : skuIds;
        this.activityId = (defaultsMask & 0x80) != 0 ? null : activityId;
        this.codeRecordId = (defaultsMask & 0x100) != 0 ? null : codeRecordId;
        this.sourceId = (defaultsMask & 0x200) != 0 ? null : sourceId;
        this.sourceType = (defaultsMask & 0x400) != 0 ? null : sourceType;
        // skuPrice has no parameter and stays null, in the same way as categoryId and skuId.
        this.skuPrice = null;
    }
}
