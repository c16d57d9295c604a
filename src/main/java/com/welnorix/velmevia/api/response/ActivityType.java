/*
 * String codes for activity types. Compare them with a field such as commodityActivityType using
 * equals, not ==.
 */
package com.welnorix.velmevia.api.response;

public final class ActivityType {
    /**
     * 日常抢购
     */
    public static final String ACTIVITY_TYPE_FLASH_SALE = "FLASH_SALE";

    /**
     * 预售活动
     */
    public static final String ACTIVITY_TYPE_PRE_SALE = "PRE_SALE";

    /**
     * 赠送卡套餐活动
     */
    public static final String ACTIVITY_TYPE_BUY_GIFTS = "BUY_GIFTS";

    /**
     * 自选套餐活动
     */
    public static final String ACTIVITY_TYPE_CUSTOM_BUNDLE = "CUSTOM_BUNDLE";

    /**
     * OKC活动
     */
    public static final String ACTIVITY_TYPE_OKC_NEW_USER = "OKC_NEW_USER";

    /**
     * The class has no instance state, so this shared instance only offers access to the
     * constants.
     */
    public static final ActivityType INSTANCE = new ActivityType();
}
