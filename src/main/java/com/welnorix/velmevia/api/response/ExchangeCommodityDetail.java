/*
 * Response for an exchange code and the SKUs it covers. valid, totalCurrencyPrice and
 * currencyZeroPrice are held as strings, so a reader has to interpret their text itself.
 */
package com.welnorix.velmevia.api.response;

import java.util.List;

public final class ExchangeCommodityDetail {

    /**
     * 兑换码ID
     */
    public Long exchangeCodeId;

    /**
     * 兑换码名称
     */
    public String exchangeCodeName;

    /**
     * 兑换码描述
     */
    public String exchangeCodeDesc;

    /**
     * 兑换码有效期
     */
    public String validityText;

    /**
     * 手机国际二位码
     */
    public String phone;

    /**
     * 是否有效
     */
    public String valid;

    /**
     * 总零售价格
     */
    public String totalCurrencyPrice;

    /**
     * 币种
     */
    public String currencyZeroPrice;

    /**
     * 套餐人群
     */
    public List<Sku> commoditySkuDTOList;
}
