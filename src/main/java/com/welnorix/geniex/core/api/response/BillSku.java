/*
 * Price data for one sku; prices are BigDecimal so amounts keep exact decimals, and diffPrice,
 * skuId and skuName may be null.
 */
package com.welnorix.geniex.core.api.response;

import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

public final class BillSku {
    public String currency;
    @Nullable
    public Long skuId;
    public String currencySymbol;
    public BigDecimal discountPrice;
    public BigDecimal originalPrice;
    @Nullable
    public BigDecimal diffPrice;
    @Nullable
    public String skuName;

}
