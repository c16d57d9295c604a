/*
 * Request body for listing payment types. It takes the payment category codes and an optional
 * activity id. The voucher display flag is always false.
 */
package com.welnorix.velmevia.api.request;

import java.util.List;

public final class PayTypeRequest extends Request {

    /**
     * 支付大类编码
     */
    private final List<String> paymentType;

    /**
     * 是否展示代金券支付
     */
    private final boolean paymentTypeFlag;

    /**
     * 活动ID 非活动商品下单不用传
     */
    private final Long activityId;

    /**
     * paymentTypeFlag is fixed to false here, so no instance built this way asks for the voucher
     * payment option. activityId may be null for an order outside any activity.
     */
    public PayTypeRequest(List<String> paymentType, Long activityId) {
        super();
        this.paymentType = paymentType;
        this.paymentTypeFlag = false;
        this.activityId = activityId;
    }
}
