/*
 * Holds a position tag for recommended SKUs; the nested Tag class groups the string values that
 * tag can take.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class RecommendSkuRequest {
    private String positionTag;

    /**
     * The constants are compile-time strings, so callers inline their values, and INSTANCE gives a
     * single object for code that needs one.
     */
    public static final class Tag {
        public static final Tag INSTANCE = new Tag();
        public static final String SHOP = "recommend_shop";
        public static final String ASSET_HIS_AP = "assetHisAp";
        public static final String ASSET_HIS_DP = "assetHisDp";
        public static final String BALANCE_PAY = "balancePay";
        public static final String DATA_USAGE = "dataUsage";
        public static final String ORDER_DETAIL = "orderDetail";
        public static final String ORDER_LIST = "orderList";
        public static final String PAY_RESULT = "payResult";
    }
}
