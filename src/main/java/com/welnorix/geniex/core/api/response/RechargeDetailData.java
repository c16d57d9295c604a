/*
 * Adds recharge fields to DetailData. Amounts and times are strings, and rechargeStatus is boxed
 * and may be null.
 */
package com.welnorix.geniex.core.api.response;

public final class RechargeDetailData extends DetailData {

    public String createTime;
    public Integer rechargeStatus;

    /**
     * 代币充值 或 赠送代币 或 代币转实时 或 实时转代币
     */
    public String rechargeType;
    public String rechargeAmount;
    public String paymentMethod;
    public String paymentAmount;
    public String rechargeAccount;
    public String bonusAmount;
    public String paymentTime;
    public String transactionNo;
    public String rechargeUserId;
}
