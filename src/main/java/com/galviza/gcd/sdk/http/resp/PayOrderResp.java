/*
 * Holds the reply to a payment submission. DataBean carries routing, risk and verification
 * details, plus an orderData JSON string whose orderStatus decides the outcome. getOrderStatus
 * parses that string with Gson on first use and caches the result, and isPaySuccess and isPayFail
 * both read through it. The verifyMethod predicates sort out which verification step comes next.
 */
package com.galviza.gcd.sdk.http.resp;

import com.google.gson.Gson;

import java.util.List;

public class PayOrderResp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        public String businessData;
        public String subPayId;
        public String payerBankCode;
        public String pendingAcTime;
        public String pendingAcTips;
        public String pendingCountdownAcTips;
        public String orderData;
        public String errorMsg;
        public int verifyMethod; // 8(人工复核), 99(消息推送轮询查询), 5(该模式下URL字段有值)
        public String extVerifyMethod;
        public String url;
        public boolean flag;
        public String channelErrorCode;
        public String riskType;
        public String riskTips;
        public String payId;
        public String payRouteId;
        public String bankCardNo;
        public String discountTips;
        public String bankCode;
        public String payStatus;
        public String orderId;
        public List<WithdrawDataBean> withdrawData;
        public int queryMaxSec;

        public String otpReference;
        public String rechargePIN;

        /**
         * -1 means the status has not been parsed yet; any other value is treated as already
         * cached.
         */
        public int orderStatus = -1;

        public int getOrderStatus() {
            // If orderData is null or malformed, the exception is swallowed and orderStatus stays
            // -1, so each later call parses again.
            if (orderStatus == -1) {
                try {
                    // A JSON object with no orderStatus key yields 0. That 0 is cached, so
                    // isPaySuccess and isPayFail both return false from then on.
                    orderStatus = new Gson().fromJson(orderData, OrderDataBean.class).orderStatus;
                } catch (Exception e) {
                }
            }
            return orderStatus;
        }

        public boolean isPaySuccess() {
            return getOrderStatus() == 1;
        }

        public boolean isPayFail() {
            return getOrderStatus() == 2;
        }

        /**
         * flag alone decides whether verification is needed; verifyMethod only picks which kind.
         */
        public boolean isNeedVerify() {
            return flag;
        }

        public boolean isVerifyMethodNotPolling() {
            return verifyMethod != 99;
        }

        public boolean isVerifyMethodNotOpenUrl() {
            return verifyMethod != 5;
        }

        public boolean isPayNeedManualCheck() {
            return verifyMethod == 8;
        }
    }

    public static class OrderDataBean {
        public int orderStatus; // 1、成功 2、失败
    }

    public static class WithdrawDataBean {
        public String applyId;
        public String receivingAccount;
        public String totalAmount;
        public String repaymentDate;
    }
}
