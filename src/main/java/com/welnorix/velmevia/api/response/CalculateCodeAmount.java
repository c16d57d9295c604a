/*
 * Result of a code amount calculation, holding the pay price, the total discount and the currency.
 */
package com.welnorix.velmevia.api.response;

import java.math.BigDecimal;

public final class CalculateCodeAmount {

    /**
     * 付款总共金额
     */
    public final BigDecimal payPrice;

    /**
     * 优惠总共金额
     */
    public final BigDecimal totalDiscountPrice;

    /**
     * 货币
     */
    public final String currency;

    /**
     * Sets only currency and payPrice. totalDiscountPrice is always null on objects built this
     * way.
     */
    public CalculateCodeAmount(String currency, BigDecimal payPrice) {
        super();
        this.payPrice = payPrice;
        this.totalDiscountPrice = null;
        this.currency = currency;
    }
}
