/*
 * Integer codes 1 to 7 for order states, from unpaid through to closed. Values outside 1 to 7 have
 * no constant here.
 */
package com.welnorix.velmevia.api.response;

public final class OrderStatus {

    /**
     * 未付款
     */
    public static final int UNPAID = 1;

    /**
     * 待处理
     */
    public static final int PENDING = 2;

    /**
     * 已付款
     */
    public static final int PAID = 3;

    /**
     * 已完成
     */
    public static final int FINISHED = 4;

    /**
     * 支付失败
     */
    public static final int PAY_FAIL = 5;

    /**
     * 支付超时
     */
    public static final int PAY_OVERDUE = 6;

    /**
     * 关闭
     */
    public static final int CLOSE = 7;

    /**
     * This shared instance has no state of its own.
     */
    public static final OrderStatus INSTANCE = new OrderStatus();
}
