package com.galviza.gcd.sdk.http.resp;

import java.util.List;

/**
 * Result of a payment request or query. orderStatus: 1 success, 2 failed, 3 pending, 4 closed;
 * resultCode carries the same values for the merchant's result listener.
 */
public class PayRespDataBean {
    public static final int ORDER_STATUS_SUCCESS = 1;
    public static final int ORDER_STATUS_FAIL = 2;
    public static final int ORDER_STATUS_PENDING = 3;
    public static final int ORDER_STATUS_CLOSED = 4;

    public String orderNo;
    public String orderId;
    public String payId;
    public String subPayId;
    public long payAmount;
    public int orderStatus;
    public int status;
    /**
     * The pre-verify's PIN state: 1 means no PIN is set, 5 means the payment needs no PIN.
     */
    public int pinStatus;
    public String msg;
    public int resultCode;
    public String resultMessage;
    /**
     * How the payment must be verified before it completes (PaymentVerifyPage lists the codes).
     */
    public int verifyMethod;
    public int queryMaxSec;
    public String otpReference;
    public String url;
    public boolean needVerify;
    public String merchantName;
    public String goodsName;
    public long completedDate;
    public String payCode;
    public long payCodeExpireMilliSec;
    public long orderExpireMilliSec;
    public String payerVirtualAccNo;
    public List<CalcCommissionEarnBean> earnItemList;

    public boolean isNeedVerify() {
        return needVerify;
    }

    /**
     * Verify method 8 means the payment waits for a manual review.
     */
    public boolean isPayNeedManualCheck() {
        return verifyMethod == 8;
    }

    public boolean isPayOrderSuccess() {
        return orderStatus == ORDER_STATUS_SUCCESS;
    }

    public boolean isPayOrderFail() {
        return orderStatus == ORDER_STATUS_FAIL;
    }

    public boolean isPayOrderPending() {
        return orderStatus == ORDER_STATUS_PENDING;
    }

    public boolean isPayOrderClosed() {
        return orderStatus == ORDER_STATUS_CLOSED;
    }
}
