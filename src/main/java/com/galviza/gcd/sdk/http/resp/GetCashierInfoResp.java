/*
 * Reply model for the cashier-info call. Its data holds the fee calculation, usable and unusable
 * payment methods, and amount limits. The static helpers work on lists of PaymentMethodListBean:
 * they order and filter the methods for display, find the JalreVo, OKCard and add-card entries,
 * copy discounts across, and test whether anything can be paid with. Entries are classified by the
 * PaymentCheck.Judgement2 predicates. getLogicPayMethodList also reads Strategy and ConfigCenter
 * switches. getLogicPayMethodList and updateDiscount change fields on beans in the caller's list,
 * so results can differ depending on which helper ran first.
 */
package com.galviza.gcd.sdk.http.resp;

import com.galviza.gcd.sdk.config.ConfigCenter;
import com.galviza.gcd.sdk.config.Strategy;
import com.galviza.gcd.sdk.util.PaymentCheck;

import java.util.ArrayList;
import java.util.List;

public class GetCashierInfoResp extends CommonResult{
    public DataBean data;

    public static class DataBean{

        public CalculationDtoBean calculationDto;
        public List<PayUnableListBean> payUnable;
        public List<PaymentMethodListBean> paymentMethodList;
        public LimitAmountRespBean limitAmountResp;
        public String okCardPromotionUrl;//OCard广告图片的跳转连接
        public boolean applyOkCard;
        public String detainmentContent; // 弹层说明文案
    }
    public static class LimitAmountRespBean{
        public long minAmount;
        public long maxAmount;
    }
    public static class CalculationDtoBean{
        public long amount;//交易金额
        public long orderAmount;//订单实际金额
        public long payAmount;//支付金额
        public long totalAmount;//支付总金额
        public long fee;//手续费
        public long elevy;//电子印花税费
        public float coinsExchangeRate;//积分转换比例
        public long coins;//可用低币数量
        public long coinsAmount;//可用金币价值
        public long bonus;//可用红利券数量
        public long bonusAmount;//可用红利券金额
        public long couponId;//可用优惠券ID
        public long couponAmount;//可用优惠券金额
        public boolean showCoupon;//优惠券渠道是否显示 true:显示   false:不显示
        public String cashback;//返现文案描述
        public String seqId;//交易流水
        public String shopName;//默认店名称
        public String riskMsg;//风控信息
        public long payeeFee;//收款方手续费
        public long payStampDuty;//付款方印花费用
        public long receiveStampDuty;//收款方印花费用
        public boolean hasCoupon;//是否有优惠券 true:有优惠券   false:没有优惠券
        public boolean useCoupon;//是否使用优惠券 true:使用   false:不使用
        public String couponType;//优惠券类型
        public String zeroFeeTips;//免手续费文案
        /**
         * The same breakdown of counts and amounts appears here as a separate nested bean.
         */
        public CalculationItemDtoBean availableItem;
        public long deductionPoint;//可用积分数量
        public long deductionPointAmount;//可用积分金额
        public long discountAmount;//打折金额
        public String feeDetailMap;//费用详情
        public PaymentFeeDetailBean feeDetail;//费用详情
        public String cacheKey;//缓存KEY
        public String discountTariffName;//优惠名称
        public long discountAmountType;//折扣类型
        public boolean useDiscount;//是否使用折扣金 true:使用   false:不使用
        public long okcardFee;
        public String interestPenaltyFeeTips;//利息文案
        public long platformFee;
        public long returnAmount;

        // 提前还款利息相关
        public long feeTraiffId;//费用ID
        public boolean earlyRefundEnable;//是否允许提前结清
        public int limitPayerAccountType;//付款方账户类型
        public int limitPayeeAccountType;//收款方账户类型

        public long payerDeductionPointsBackAmount;//付款方单元下-抵扣返积分金额
        public long payerDeductionPointsBackCount;//付款方单元下-抵扣返积分数量
        public long payerPointsBackCount;//付款方单元下-付款返积分数量
        public long payeePointsBackCount;//收款方单元下-付款返积分数量
        public long pointsBackConversion;//返积分转换比例
        public long returnPoint;//付款返积分数量
        public long returnBonus;//付款返红利券
        public long payeeReturnPoint;//收款方返积分数量
        public long payeeReturnAmount;//收款方返红利券
        public long payeeRebateAmount;//收款方返低币
        public boolean useBonus;//是否使用红利券
        public boolean usePoint;//是否使用积分
        public boolean useReturnPoint;//是否返积分
        public int optimalChoice;//最优券选择
        public long payeeVat;//收款方增值税
        public long platformVat;//总支付增值税
        public long vat;//增值税
        public long payeeAmount;//收款方实付金额

    }
    public static class CalculationItemDtoBean{
        public long couponAvailableCount;
        public long discountAmount;
        public long deductionPoint;
        public long deductionPointAmount;
        public long bonus;
        public long bonusAmount;
        public boolean showAvailable;
    }
    public static class PayUnableListBean {
        public String acTips;
        public int senderAccountType;
    }

    /**
     * A single payment channel or account. Its enable flag decides where it lands in the display
     * order and whether it counts in isAvailable.
     */
    public static class PaymentMethodListBean {
        public long payFee; // 支付手续费
        public long payAmount;
        public long taxFee; // 印花税
        public String currency;
        public String token;
        public String accountId;

        public boolean expiryFlag;
        public String bankUrl;// 渠道logo
        public String cardType;
        public String cardNo;
        public String bankAccountNo;//BtTransfer 账号

        public boolean needSign;

        public String tips;
        public long availableBalance; //用户可用余额
        public long reservedBalance; //用户预留余额
        public long unclearedBalance; //用户未清金额

        public int payType;
        public int senderAccountType;
        public int reUseable;
        public int useNum;
        public int accountStatus;
        public String acTips;
        public String bankName;//渠道名称
        public String countryCode;
        public String memberId;//OKC卡会员ID
        public String bankCode;
        public long createTime;
        public long lastUpdateTime;
        public int defaultPayFlag;
        public String addType;//绑卡类型
        public String cvv;
        public String expiryMonth;
        public String expiryYear;
        public String remark;

        public long discountAmount;//折扣金额   针对渠道处理

        /**
         * USSD data reuses the DataBean type from the USSD bank-list reply.
         */
        public GetUSSDBankListResp.DataBean ussd;
        /** 是否推荐使用 **/
        public boolean recommendFlag;

        /**
         * isCalculating, enable and calculateBean are UI-side state kept on the bean itself;
         * calculateBean reuses CalculationDtoBean.
         */
        public boolean isCalculating;
        public boolean enable;
        public CalculationDtoBean calculateBean; // 试算结果
        public boolean defaultMethodFlag;
    }

    /**
     * Builds the list to display. Enabled methods come first, then add-card entries, then disabled
     * ones, and each group keeps its input order. Null input gives an empty list. enable is
     * changed on JalreVo beans in the caller's own list.
     */
    public static List<PaymentMethodListBean> getLogicPayMethodList(List<PaymentMethodListBean> allList) {
        List<PaymentMethodListBean> result = new ArrayList<>();
        List<PaymentMethodListBean> enableList = new ArrayList<>();
        List<PaymentMethodListBean> addCardList = new ArrayList<>();
        List<PaymentMethodListBean> disableList = new ArrayList<>();
        if (allList != null) {
            for (PaymentMethodListBean bean : allList) {
                // An entry is dropped for any of three reasons: it is not usable in this version;
                // it is an OKCard while Strategy.checkFilterFlexiOKC() is true; or it is an OKCard
                // with a null accountId while the ConfigCenter flag isDisableFlexiOpenAccount is
                // set. For example, an OKCard with accountId null is kept only when both switches
                // are off, and one with accountId "a1" is kept unless the Strategy switch is on.
                if (!PaymentCheck.Judgement2.isPaymentMethodUsableThisVersion(bean)
                        || (Strategy.checkFilterFlexiOKC()&& PaymentCheck.Judgement2.isOKCardBean(bean))
                        || (ConfigCenter.get().isDisableFlexiOpenAccount && PaymentCheck.Judgement2.isOKCardBean(bean) && bean.accountId == null)) {
                    continue;
                }
                // JalreVo is forced to enabled before grouping, so it always lands in the enabled
                // group.
                if (PaymentCheck.Judgement2.isJalreVoBean(bean)) {//Palmpay设置true 统一处理
                    bean.enable = true;
                }
                // The add-card test comes before the enable test, so an add-card entry goes to the
                // middle group even when its enable is false.
                if (PaymentCheck.Judgement2.isAddBankCardBean(bean)) {
                    addCardList.add(bean);
                } else if (bean.enable) {
                    enableList.add(bean);
                } else {
                    disableList.add(bean);
                }
            }
        }
        // Joins the three groups. For example, the input [disabled A, add-card B, enabled C] comes
        // out as [C, B, A].
        result.addAll(enableList);
        result.addAll(addCardList);
        result.addAll(disableList);
        return result;
    }

    /**
     * Returns the last JalreVo entry if there are several; null when there is none or the list is
     * null.
     */
    public static PaymentMethodListBean getJalreVoBean(List<PaymentMethodListBean> allList) {
        if (allList == null) {
            return null;
        }
        PaymentMethodListBean target = null;
        for (PaymentMethodListBean bean : allList) {
            if (PaymentCheck.Judgement2.isJalreVoBean(bean)) {
                target = bean;
            }
        }
        return target;
    }

    /**
     * Returns the accountId of the last JalreVo entry. This can be null even when a JalreVo entry
     * exists.
     */
    public static String getJalreVoAccountId(List<PaymentMethodListBean> allList) {
        if (allList == null) {
            return null;
        }
        String target = null;
        for (PaymentMethodListBean bean : allList) {
            if (PaymentCheck.Judgement2.isJalreVoBean(bean)) {
                target = bean.accountId;
            }
        }
        return target;
    }

    /**
     * Copies the list without add-card entries, keeping the same bean objects in their order. A
     * null input gives an empty list.
     */
    public static List<PaymentMethodListBean> getListExcludeAddBank(List<PaymentMethodListBean> allList) {
        List<PaymentMethodListBean> result = new ArrayList<>();
        if (allList != null) {
            for (PaymentMethodListBean bean : allList) {

                if (PaymentCheck.Judgement2.isAddBankCardBean(bean)) {
                    continue;
                }
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Returns the first bean in dataList that Judgement2.isEq matches to tempBean, or null if none
     * matches. dataList must not be null; updateDiscount checks that before calling.
     */
    private static PaymentMethodListBean getByBean(List<PaymentMethodListBean> dataList, PaymentMethodListBean tempBean) {
        for (PaymentMethodListBean bean : dataList) {
            if (PaymentCheck.Judgement2.isEq(tempBean, bean)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * For each bean in methodBeanList, copies discountAmount from its first match in fromDiscount.
     * Beans with no match keep their current value. If either list is null, nothing changes.
     */
    public static void updateDiscount(List<PaymentMethodListBean> methodBeanList, List<PaymentMethodListBean> fromDiscount) {
        if (methodBeanList == null || fromDiscount == null) {
            return;
        }
        for (PaymentMethodListBean bean : methodBeanList) {
            PaymentMethodListBean tempBean = getByBean(fromDiscount, bean);
            if (tempBean != null) {
                bean.discountAmount = tempBean.discountAmount;
            }
        }
    }

    /**
     * Matching is by object identity (==), not isEq. If the same object appears twice, the later
     * index wins; for example, [x, y, x] with x gives 2. The result is -1 when there is no match
     * or when either argument is null.
     */
    public static int index(List<PaymentMethodListBean> dataList,
                            PaymentMethodListBean pmBean) {
        int index = -1;
        if (dataList == null || pmBean == null) {
            return index;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) == pmBean) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Returns true as soon as one entry is enabled and is neither USSD nor bank transfer. For
     * example, [enabled USSD, disabled card] gives false, and a null list gives false.
     */
    public static boolean isAvailable(List<PaymentMethodListBean> dataList) {
        if (dataList == null) {
            return false;
        }
        for (PaymentMethodListBean methodBean : dataList) {
            if(!methodBean.enable || PaymentCheck.Judgement2.isUSSDBean(methodBean) || PaymentCheck.Judgement2.isPayByBankTransferBean(methodBean)){
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the first OKCard entry, or null if there is none. allList must not be null, because
     * the loop does not check for it.
     */
    public static PaymentMethodListBean getOKCardBean(List<PaymentMethodListBean> allList) {
        for (PaymentMethodListBean bean : allList) {
            if (PaymentCheck.Judgement2.isOKCardBean(bean)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Returns the first add-card entry, or null if there is none. As with getOKCardBean, a null
     * list is not allowed.
     */
    public static PaymentMethodListBean getAddBankBean(List<PaymentMethodListBean> allList) {
        for (PaymentMethodListBean bean : allList) {
            if (PaymentCheck.Judgement2.isAddBankCardBean(bean)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The loop keeps the accountId of the last OKCard it meets. The result is true only if an
     * OKCard exists and that last accountId is null; for example, [OKCard accountId null] gives
     * true, and a list with no OKCard gives false. allList must not be null.
     */
    public static boolean checkOKCardIsNotOpen(List<PaymentMethodListBean> allList) {
        boolean okCardExit = false;
        String accountId = null;
        for (PaymentMethodListBean bean : allList) {
            if (PaymentCheck.Judgement2.isOKCardBean(bean)) {
                okCardExit = true;
                accountId = bean.accountId;
            }
        }
        return okCardExit && accountId == null;
    }


}
