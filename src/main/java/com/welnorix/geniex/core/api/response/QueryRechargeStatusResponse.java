/*
 * Holds a recharge order's status and details, with status codes 1 for pending, 2 for success and
 * 3 for failure.
 */
package com.welnorix.geniex.core.api.response;

public final class QueryRechargeStatusResponse {
    //PaySuccess
    public static final int STATUS_SUCCESS = 2;
    //支付失败
    public static final int STATUS_FAIL = 3;
    //支付中
    public static final int STATUS_PENDING = 1;

    /**
     * Boxed, so comparing it with == against a constant unboxes it and throws NullPointerException
     * when it is null.
     */
    public Integer payStatus;
    public String rechargeAmount;
    public String orderNo;
    public String rechargeType;
    public String paymentMethod;

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

    }
}
