/*
 * Request body for creating a pre-order. It gathers the coupons, activity, order type, payment
 * channel and type, SKUs and insurance fields. operator and rechargePhone keep their empty-string
 * initializers because no constructor sets them, and ignoreLoginStatus is transient and false.
 */
package com.welnorix.velmevia.api.request;

import java.util.ArrayList;
import java.util.List;

public final class PreOrderRequest extends Request {

    /**
     * 代金券ids
     */
    private final List<Long> couponRecordIds;

    /**
     * 活动id
     */
    private final Long activityId;

    /**
     * 订单类型预索引，OTHER，正常主动购买流量，RECHARGE，充话费
     */
    private final String orderType;

    /**
     * 支付渠道id 只有金服才用
     */
    private final Integer paymentChannelId;

    /**
     * 支付类型id，对应前一个接口payType里的id
     */
    private final Integer paymentTypeId;

    /**
     * 单个sku购买SKU组成的列表
     */
    private final List<SkuRequest> skuDTOList;

    /**
     * 保险id
     */
    private final long paymentId;

    /**
     * 保险收益人id
     */
    private final String beneficiaryId;

    /**
     * 运营商名称
     */
    private final String operator = "";

    /**
     * 运营商充值手机号
     */
    private final String rechargePhone = "";

    /**
     * Every argument is stored as given, with no checks. paymentId is a primitive long, so it
     * always has a value, 0 when the caller passes 0. Nullable arguments such as paymentChannelId
     * stay null when omitted.
     */
    public PreOrderRequest(
            List<Long> couponRecordIds,
            Long activityId,
            String orderType,
            Integer paymentChannelId,
            Integer paymentTypeId,
            ArrayList<SkuRequest> skuDTOList,
            long paymentId,
            String beneficiaryId
    ) {
        // Runs Request's initializer first, so the merchant, user and locale snapshot exists
        // before the order fields are set.
        super();
        this.couponRecordIds = couponRecordIds;
        this.activityId = activityId;
        this.orderType = orderType;
        this.paymentChannelId = paymentChannelId;
        this.paymentTypeId = paymentTypeId;
        // The SKU list must be an ArrayList when passed but is held as a List, by the same
        // reference.
        this.skuDTOList = skuDTOList;
        this.paymentId = paymentId;
        this.beneficiaryId = beneficiaryId;
    }

    /**
     * 是否忽略登录状态
     */
    private final transient boolean ignoreLoginStatus = false;
}
