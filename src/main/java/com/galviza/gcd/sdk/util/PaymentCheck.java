/*
 * Configures the shared ConfigCenter and opens an SDK screen for three request kinds, and
 * classifies payment-method items from two response models. Each go overload calls
 * ConfigCenter.changeInstance, copies request fields onto ConfigCenter.get(), and then hands
 * control to PageRouteUtil with a page number. Judgement and Judgement2 identify a method's kind
 * from senderAccountType, payType or addType, decide whether two items are the same choice, and
 * decide whether an item is a usable kind.
 */
package com.galviza.gcd.sdk.util;

import android.text.TextUtils;
import android.util.Base64;

import com.galviza.gcd.sdk.config.ConfigCenter;
import com.galviza.gcd.sdk.config.OnPayResultListener;
import com.galviza.gcd.sdk.config.JalreVoReq;
import com.galviza.gcd.sdk.config.PayReq;
import com.galviza.gcd.sdk.config.TransferReq;
import com.galviza.gcd.sdk.http.resp.GetCashierInfoResp;
import com.galviza.gcd.sdk.http.resp.PaymentMethodItem;

import org.json.JSONObject;

public class PaymentCheck {

    /**
     * Returns 0 for an empty token, for Base64 input that yields no JSON object, or for JSON
     * without a numeric "amount"; for example, a token decoding to {"amount":1500} gives 1500.
     */
    private static long getAmount(String token) {
        if (TextUtils.isEmpty(token)) {
            return 0;
        }
        // NO_WRAP matches a token written without line breaks; the bytes become text through the
        // platform default charset.
        byte[] decode = Base64.decode(token, Base64.NO_WRAP);
        String s1 = new String(decode);
        try {
            JSONObject jsonObject = new JSONObject(s1);
            return jsonObject.getLong("amount");
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 聚合码打款
     */
    public static void go(JalreVoReq data) {
        // The fields below are all set after changeInstance, so they land on the instance it
        // leaves current.
        ConfigCenter.changeInstance();
        ConfigCenter.get().setCountry(data.country);
        ConfigCenter.get().userId = data.userId;
        ConfigCenter.get().setPhone(StringUtil.phoneWithZero(data.phone));
        ConfigCenter.get().strategy = data.strategy;
        ConfigCenter.get().isSupportLock = false;
        ConfigCenter.get().page = 2;
        PageRouteUtil.launch(2);
    }

    /**
     * 收银台支付
     */
    public static void go(PayReq data, OnPayResultListener callback) {
        // The authorization check runs before changeInstance, so it reads the instance that was
        // current before this call.
        if (ConfigCenter.get().isAuthorized()) {
            SdkSpUtil.INSTANCE.clear();
        }
        ConfigCenter.changeInstance();
        ConfigCenter.get().setCountry(data.country);
        ConfigCenter.get().productName = data.productName;
        ConfigCenter.get().merchantName = data.merchantName;
        ConfigCenter.get().isSupportLock = false;
        ConfigCenter.get().isDisableFlexiOpenAccount = true;
        ConfigCenter.get().signKey = data.sdkSignKey;
        ConfigCenter.get().addPayResultListener(callback);
        ConfigCenter.get().orderAmount = data.orderAmount;
        ConfigCenter.get().merchantOrderNo = data.merchantOrderNo;
        // orderId and merchantOrderNo both take the merchant's order number, and orderNo and
        // sdkSessionId both take the session id.
        ConfigCenter.get().orderId = data.merchantOrderNo;
        ConfigCenter.get().orderNo = data.sdkSessionId;
        ConfigCenter.get().payToken = data.payToken;
        ConfigCenter.get().sdkSessionId = data.sdkSessionId;
        ConfigCenter.get().accessToken = data.accessToken;

        // 有 accessToken 时直接打开页面 7；否则在已有 token 和手机号时打开页面 1，不然进入登录页
        if (data.accessToken != null) {
            // Only null is tested, so an empty accessToken still takes this branch, and page is
            // left unchanged here.
            PageRouteUtil.launch(7);
        } else {
            ConfigCenter.get().page = 1;
            // getAccessTokenV2 and getPhone are read from the new instance, whose phone this
            // method never sets.
            if (TextUtils.isEmpty(ConfigCenter.get().getAccessTokenV2()) || TextUtils.isEmpty(ConfigCenter.get().getPhone())) {
                PageRouteUtil.jumpToLoginPage(SdkUtils.getApp(), 1, ConfigCenter.get().getPhone());
            } else {
                PageRouteUtil.launch(1);
            }
        }
    }

    /**
     * 打款单
     */
    public static void go(TransferReq data, OnPayResultListener callback) {
        ConfigCenter.changeInstance();
        ConfigCenter.get().setCountry(data.country);
        ConfigCenter.get().merchantOrderNo = data.merchantOrderNo;
        ConfigCenter.get().notifyUrl = data.notifyUrl;
        ConfigCenter.get().addPayResultListener(callback);
        // The stored page and the launched page are both 3.
        ConfigCenter.get().page = 3;
        PageRouteUtil.launch(3);
    }

    /**
     * Of these values, only ADD_TYPE_BANK_CARD's text appears below, as a literal in
     * isAddBankCardBean.
     */
    public static class AddType {
        public static final String ADD_TYPE_PAY_CODE = "pay_code";
        public static final String ADD_TYPE_BANK_TRANSFER = "bank_transfer";
        public static final String ADD_TYPE_BANK_CARD = "add_bank_card";
    }

    /**
     * The Judgement checks compare against these same values written as literals; Judgement
     * detects bank transfer by payType rather than by METHOD_PAY_BY_BANK_TRANSFER.
     */
    public static class PayMethod {
        public static final String METHOD_PALM_PAY_BALANCE = "1";
        public static final String METHOD_BANK_ACCOUNT = "6";
        public static final String METHOD_BANK_CARD = "5";
        public static final String METHOD_OK_CARD = "28";
        public static final String METHOD_USSD = "23";
        public static final String METHOD_PAY_BY_BANK_TRANSFER = "30";
        public static final String METHOD_CASH_BOX = "40";
    }

    /**
     * 判断支付方式
     */
    public static class Judgement {
        /**
         * 判断paymentMethodBean是否为PalmPayBalanceBean
         */
        public static boolean isJalreVoBean(com.galviza.gcd.sdk.http.resp.PaymentMethodItem paymentMethodBean) {
            // A null senderAccountType gives false rather than throwing, because equals is called
            // on the literal.
            return "1".equals(paymentMethodBean.senderAccountType);
        }

        public static boolean isCashBoxBean(com.galviza.gcd.sdk.http.resp.PaymentMethodItem paymentMethodBean) {
            return "40".equals(paymentMethodBean.senderAccountType);
        }

        public static boolean isBankAccountBean(com.galviza.gcd.sdk.http.resp.PaymentMethodItem paymentMethodBean) {
            return "6".equals(paymentMethodBean.senderAccountType);
        }

        public static boolean isBankCardBean(com.galviza.gcd.sdk.http.resp.PaymentMethodItem paymentMethodBean) {
            return "5".equals(paymentMethodBean.senderAccountType);
        }

        public static boolean isOKCardBean(com.galviza.gcd.sdk.http.resp.PaymentMethodItem paymentMethodBean) {
            return "28".equals(paymentMethodBean.senderAccountType);
        }

        public static boolean isUSSDBean(com.galviza.gcd.sdk.http.resp.PaymentMethodItem paymentMethodBean) {
            return "23".equals(paymentMethodBean.senderAccountType);
        }

        /**
         * 银行转账
         */
        public static boolean isPayByBankTransferBean(com.galviza.gcd.sdk.http.resp.PaymentMethodItem paymentMethodBean) {
            // Bank transfer is read from payType 999, not from senderAccountType, so such an item
            // may also satisfy one of the type checks.
            return paymentMethodBean.payType == 999;
        }

        /**
         * 添加银行卡
         */
        public static boolean isAddBankCardBean(com.galviza.gcd.sdk.http.resp.PaymentMethodItem paymentMethodBean) {
            return "add_bank_card".equals(paymentMethodBean.addType);
        }

        /**
         * 判断是否相等
         */
        public static boolean isEq(com.galviza.gcd.sdk.http.resp.PaymentMethodItem p1, com.galviza.gcd.sdk.http.resp.PaymentMethodItem p2) {
            // Rules are tried in order and the first match decides, so the payType checks come
            // before the account-type checks. Any exception inside is swallowed, and the method
            // then returns false.
            if (p1 != null && p2 != null) {
                try {
                    // Two bank-transfer items are equal regardless of their account numbers or
                    // types.
                    if (isPayByBankTransferBean(p1) && isPayByBankTransferBean(p2)) {
                        return true;
                    }

                    if (isPayCodeBean(p1) && isPayCodeBean(p2)) {
                        return true;
                    }

                    // The card number is compared only when p1 has one; for example, p1 and p2 of
                    // type "5" with cardNo "1234" give true, while an empty p1.cardNo falls
                    // through to later rules.
                    if (isBankCardBean(p1) && isBankCardBean(p2) && !TextUtils.isEmpty(p1.cardNo)) {
                        return p1.cardNo.equals(p2.cardNo);
                    }

                    // bankAccountNo is preferred and cardNo is the fallback; if p1 has neither,
                    // this rule decides nothing and later rules run.
                    if (isBankAccountBean(p1) && isBankAccountBean(p2)) {
                        if (!TextUtils.isEmpty(p1.bankAccountNo)) {
                            return p1.bankAccountNo.equals(p2.bankAccountNo);
                        } else if (!TextUtils.isEmpty(p1.cardNo)) {
                            return p1.cardNo.equals(p2.cardNo);
                        }
                    }

                    if (isOKCardBean(p1) && isOKCardBean(p2)) {
                        return true;
                    }

                    if (isJalreVoBean(p1) && isJalreVoBean(p2)) {
                        return true;
                    }

                    if (isUSSDBean(p1) && isUSSDBean(p2)) {
                        return true;
                    }

                    if (isCashBoxBean(p1) && isCashBoxBean(p2)) {
                        return true;
                    }

                    if (isAddBankCardBean(p1) && isAddBankCardBean(p2)) {
                        return true;
                    }
                } catch (Exception e) {

                }

            }
            // Reached when either item is null, when no rule matched, or after a swallowed
            // exception.
            return false;
        }

        public static boolean isPaymentMethodUsableThisVersion(com.galviza.gcd.sdk.http.resp.PaymentMethodItem paymentMethodBean) {
            // Items with payType 998 alone do not pass, because isPayCodeBean is absent from this
            // list.
            return isOKCardBean(paymentMethodBean)
                    || isJalreVoBean(paymentMethodBean)
                    || isBankCardBean(paymentMethodBean)
                    || isBankAccountBean(paymentMethodBean)
                    || isUSSDBean(paymentMethodBean)
                    || isPayByBankTransferBean(paymentMethodBean)
                    || isCashBoxBean(paymentMethodBean)
                    || isAddBankCardBean(paymentMethodBean);
        }

        public static boolean isPayCodeBean(PaymentMethodItem payment) {
            // Pay-code items are detected by payType 998 alone.
            return payment.payType == 998;
        }

        public static boolean isChannel(PaymentMethodItem p) {
            // True for types "5", "6" and "23".
            return isBankCardBean(p) || isBankAccountBean(p) || isUSSDBean(p);
        }
    }

    public static class Judgement2 {

        public static boolean isJalreVoBean(GetCashierInfoResp.PaymentMethodListBean paymentMethodBean) {
            // Concatenating with "" turns senderAccountType into text whatever its declared type,
            // so a null becomes "null" and matches no literal.
            return "1".equals("" + paymentMethodBean.senderAccountType);
        }

        public static boolean isBankAccountBean(GetCashierInfoResp.PaymentMethodListBean paymentMethodBean) {
            return "6".equals("" + paymentMethodBean.senderAccountType);
        }

        public static boolean isBankCardBean(GetCashierInfoResp.PaymentMethodListBean paymentMethodBean) {
            return "5".equals("" + paymentMethodBean.senderAccountType);
        }

        public static boolean isOKCardBean(GetCashierInfoResp.PaymentMethodListBean paymentMethodBean) {
            return "28".equals("" + paymentMethodBean.senderAccountType);
        }

        public static boolean isUSSDBean(GetCashierInfoResp.PaymentMethodListBean paymentMethodBean) {
            return "23".equals("" + paymentMethodBean.senderAccountType);
        }

        public static boolean isPayByBankTransferBean(GetCashierInfoResp.PaymentMethodListBean paymentMethodBean) {
            // Unlike Judgement, bank transfer here is detected by senderAccountType "30", not by
            // payType.
            return "30".equals("" + paymentMethodBean.senderAccountType);
        }

        public static boolean isAddBankCardBean(GetCashierInfoResp.PaymentMethodListBean bean) {
            return "add_bank_card".equals(bean.addType);
        }

        public static boolean isEq(GetCashierInfoResp.PaymentMethodListBean p1, GetCashierInfoResp.PaymentMethodListBean p2) {
            if (p1 != null && p2 != null) {
                // Bank card and bank account items are the same only when their accountId values
                // are equal; the other kinds match on type alone.
                if (isBankCardBean(p1) && isBankCardBean(p2) && p1.accountId.equals(p2.accountId)) {
                    return true;
                }

                if (isBankAccountBean(p1) && isBankAccountBean(p2) && p1.accountId.equals(p2.accountId)) {
                    return true;
                }

                if (isOKCardBean(p1) && isOKCardBean(p2)) {
                    return true;
                }

                if (isJalreVoBean(p1) && isJalreVoBean(p2)) {
                    return true;
                }

                if (isUSSDBean(p1) && isUSSDBean(p2)) {
                    return true;
                }

                if (isPayByBankTransferBean(p1) && isPayByBankTransferBean(p2)) {
                    return true;
                }

                if (isAddBankCardBean(p1) && isAddBankCardBean(p2)) {
                    return true;
                }
            }
            return false;
        }

        public static boolean isPaymentMethodUsableThisVersion(GetCashierInfoResp.PaymentMethodListBean paymentMethodBean) {
            // These are the seven kinds Judgement2 can detect; it has no cash-box or pay-code
            // check.
            return isOKCardBean(paymentMethodBean)
                    || isJalreVoBean(paymentMethodBean)
                    || isBankCardBean(paymentMethodBean)
                    || isBankAccountBean(paymentMethodBean)
                    || isUSSDBean(paymentMethodBean)
                    || isPayByBankTransferBean(paymentMethodBean)
                    || isAddBankCardBean(paymentMethodBean);
        }
    }
}
