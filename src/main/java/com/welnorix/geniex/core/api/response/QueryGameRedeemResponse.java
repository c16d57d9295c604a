/*
 * Holds one page of redeem records with total, current and size. It also defines int constants for
 * exchange status, prize category and subcategory that match the Record fields.
 * Record.isRealOrVirtualPrize combines the category and subcategory constants to classify a
 * record.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

public final class QueryGameRedeemResponse {

    /**
     * 子分类默认值
     */
    private static final Void SUB_TYPE_DEFAULT1 = null;
    public static final int SUB_TYPE_DEFAULT2 = 0;

    //兑换码状态 1：未兑换，2：已兑换，3：兑换码过期，4：已激活
    public static final int STATUS_NOT_REDEEM = 1;
    public static final int STATUS_REDEEMED = 2;
    public static final int STATUS_INVALID = 3;
    public static final int STATUS_ACTIVE = 4;

    ///奖品类型,1.流量,2.实物,3,虚拟资产(优惠券和现金),4积分
    public static final int TYPE_FLOW = 1;
    public static final int TYPE_REAL = 2;
    public static final int TYPE_VIRTUAL = 3;
    public static final int TYPE_INTEGRAL = 4;

    //子分类，1兑换码，2赠送流量，3为积分延期
    public static final int SUB_TYPE_CODE = 1;
    public static final int SUB_TYPE_DATA_FREE = 2;
    public static final int SUB_TYPE_INTEGRAL_EXTEND = 3;
    public static final int SUB_TYPE_CODE_VELMEVIA = 4;
    public static final int SUB_TYPE_BALANCE = 5;

    public List<Record> records;

    public int total;

    public int current;

    public int size;

    public static final Companion Companion = new Companion();

    /**
     * SUB_TYPE_DEFAULT1 is only ever null, so this always returns null.
     */
    public static Void getDefaultVoid() {
        return SUB_TYPE_DEFAULT1;
    }

    public static final class Record {
        public long id;
        public String prizeName;
        public String pictureUrl;
        public int integralCount;
        public int exchangeStatus;
        public int category;
        public int subCategory;
        public String lotteryTime;

        /**
         * 实物奖品（非兑换码）或默认子分类的虚拟资产
         */
        public boolean isRealOrVirtualPrize() {
            // Category 2 qualifies unless subcategory is 1, and category 3 qualifies only with
            // subcategory 0. So (2,5) and (3,0) give true, while (2,1), (3,1) and any category 1
            // give false.
            return (category == TYPE_REAL && subCategory != SUB_TYPE_CODE)
                    || (category == TYPE_VIRTUAL && subCategory == SUB_TYPE_DEFAULT2);
        }
    }

    /**
     * Empty holder; the private constructor keeps the static field the only instance.
     */
    public static final class Companion {

        private Companion() {
        }

    }
}
