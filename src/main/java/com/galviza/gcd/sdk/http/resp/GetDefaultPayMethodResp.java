/*
 * Carries the server's default payment setup for a checkout. Its data object groups a card
 * promotion link and apply flag, a fee and discount breakdown in CalculationDtoBean, and the
 * selected funding source in PaymentMethodBean. The breakdown mixes types: some amounts are longs
 * and others are strings, so callers must read each field in its declared type. The only logic is
 * isHasCoupon, which decides whether a coupon is present from couponId, not from the hasCoupon
 * string.
 */
package com.galviza.gcd.sdk.http.resp;

import android.text.TextUtils;

public class GetDefaultPayMethodResp extends CommonResult{

    public DataBean data;

    public static class DataBean{

        public String okCardPromotionUrl;
        public String applyOkCard;
        public CalculationDtoBean calculationDto;
        /**
         * Qualified with the outer class name, but it refers to the same nested PaymentMethodBean
         * declared below.
         */
        public GetDefaultPayMethodResp.PaymentMethodBean paymentMethod;
    }

    /**
     * The user-side amounts such as amount, fee, vat and totalAmount are longs, while platform and
     * payee figures such as platformFee and payeeAmount are strings.
     */
    public static class CalculationDtoBean{
        public String receiveStampDuty;
        public String payeeAmount;
        public String platformFee;
        public String platformVat;
        public String returnAmount;
        public long amount;//用户金额
        public long fee;//用户手续费
        public long vat;//用户增值税
        public long totalAmount;//用户支付金额
        public long payAmount;//代付金额
        public long payeeFee;//商户手续费
        public long payeeVat;//Platform的增值税
        public long payStampDuty;//印花税

        public String useCoupon;
        public String couponType;
        public String hasCoupon;
        public long couponAmount;//使用优惠券钱

        public String usePoint;
        public String exchangeRate;
        public String deductionPoint;
        public String deductionPointAmount;//可使用积分的抵扣金额

        public String useDiscount;
        public String discountTariffName;
        public String discountAmountType;//折扣类型
        public String discountAmount;//折扣额度

        public String payeeReturnAmount;//获得返现金额
        public String payeeReturnPoint;//获得积分

        public long orderAmount;//订单金额
        public String returnPoint;//用户可获得积分

        public String payeeRebateAmount;//被返现金额
        public String coins;//被返分
        public String coinsExchangeRate;//被返分兑换率
        public String coinsAmount;//被返分兑换金额
        public String optimalChoice;

        public String couponId;
        public String seqId;//合单/拆单seqId

        public String shopName;

        public boolean earlyRefundEnable;
        public String feeTraiffId;

        /**
         * Reports a coupon only when couponId has text, whatever hasCoupon says. For example,
         * couponId null gives false and couponId "C1" gives true.
         */
        public boolean isHasCoupon(){
            return !TextUtils.isEmpty(couponId);
        }

    }

    public static class PaymentMethodBean{
        public String addType;
        public String okcardTips; //okcard的tips

        /**
         * A no-argument constructor, kept alongside the one below so that an empty instance can be
         * created and filled field by field.
         */
        public PaymentMethodBean() {
        }

        /**
         * Presets only addType. Every other field keeps its Java default, such as 0 for
         * accountStatus and null for the strings.
         */
        public PaymentMethodBean(String addType) {
            this.addType = addType;
        }

        public int accountStatus;//账户状态
        public String expiryYear;//卡过期年份
        public String expiryMonth;//卡过期月份
        public String unclearedBalance;//在途金额
        public String payType;
        public String countryCode;//国家代码
        public String cardNo;//银行卡号
        public String currency;//币种
        public String bankName;//银行名称
        public String accountId;//代付账户号
        public String bankAccountNo;//银行账户号
        public String bankCode;//银行code
        public String reUseable;
        public String enable;
        public String tips;//原因
        public String token;
        public String memberId;//用户ID
        public String reservedBalance;//在锁金额
        /**
         * The only balance held as a long; unclearedBalance and reservedBalance beside it are
         * strings.
         */
        public long availableBalance;//可用余额
        public String cvv;
        public String senderAccountType;
        public String bankUrl;
        public String remark;
        public String defaultPayFlag;
        public String partnerAccNo;
        public String partnerBankCode;
        public String cardType;
        public String acTips;//原因
    }

}
