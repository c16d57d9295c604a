/*
 * Immutable result of an order confirmation. It holds the confirmed SKU lines, currency and the
 * five money totals: activity discount, actual, original, saving and subtotal.
 */
package com.welnorix.velmevia.api.response;

import java.math.BigDecimal;
import java.util.List;

public final class OrderConfirmation {

    /**
     * 活动优惠总计
     */
    public final BigDecimal activityDiscountTotal;

    /**
     * 实际总计
     */
    public final BigDecimal actualTotal;

    /**
     * 确认SKU列表
     */
    public final List<ConfirmSku> confirmSkuDTOList;

    /**
     * 币种
     */
    public final String currency;

    /**
     * 原始总计
     */
    public final BigDecimal originalTotal;

    /**
     * 节省总计
     */
    public final BigDecimal saveTotal;

    /**
     * 小计
     */
    public final BigDecimal subTotal;

    /**
     * Stores all seven values as given. It does not check that the totals agree with each other or
     * with the SKU list.
     */
    public OrderConfirmation(
            BigDecimal activityDiscountTotal,
            BigDecimal actualTotal,
            List<ConfirmSku> confirmSkuDTOList,
            String currency,
            BigDecimal originalTotal,
            BigDecimal saveTotal,
            BigDecimal subTotal
    ) {
        // Object's constructor. No initialization happens before the assignments.
        super();
        this.activityDiscountTotal = activityDiscountTotal;
        this.actualTotal = actualTotal;
        this.confirmSkuDTOList = confirmSkuDTOList;
        this.currency = currency;
        this.originalTotal = originalTotal;
        this.saveTotal = saveTotal;
        this.subTotal = subTotal;
    }
}
