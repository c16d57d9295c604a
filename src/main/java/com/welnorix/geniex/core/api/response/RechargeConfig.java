/*
 * Holds recharge settings: currency and symbols, an id, gift info, and the recharge and transfer
 * option lists.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

public final class RechargeConfig {
    public String currency;
    public String currencySymbol;
    public String userCurrencySymbol;
    public String id;
    public GiftInfo giftInfo;
    public List<DayilyRechargeConfigItem> rechargeInfoList;
    public List<TransferInfoItem> transferSpecificationList;
}
