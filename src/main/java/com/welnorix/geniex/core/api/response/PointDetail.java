/*
 * Wraps one Item of points totals: balance, soon-to-expire amount and days, expiry time and
 * unreceived points.
 */
package com.welnorix.geniex.core.api.response;

public final class PointDetail {
    public Item item;

    /**
     * Every field is boxed Integer, Long or String, so each can be null and needs a check before
     * unboxing.
     */
    public static final class Item {
        /**
         * 即将到期的天数
         */
        public Integer soonExpireDays;

        /**
         * 即将到期的积分
         */
        public Integer soonExpireIntegral;

        /**
         * 剩余积分
         */
        public Integer surplusIntegral;

        /**
         * 到期时间
         */
        public Long expireTime;

        /**
         * 未被领取的积分
         */
        public Long noReceivedIntegral;

        /**
         * 用户ID
         */
        public String userId;
    }
}
