/*
 * Holds the bundle price read from extended info, a single nullable BigDecimal.
 */
package com.welnorix.velmevia.api.response;

import java.math.BigDecimal;

public final class ExtInfoBean {
    /**
     * 套餐-商品价格
     */
    public BigDecimal comboPrice;
}
