/*
 * Response for a user's balance account: amount, currency, status, password state and sufficiency.
 * The STATUS constants give the values 1 to 3 that the nullable status field carries.
 */
package com.welnorix.velmevia.api.response;

import java.math.BigDecimal;

public final class BalanceAccount {
    /**
     * Empty holder with a static instance. It has no members.
     */
    @SuppressWarnings("unused")
    public static final Companion Companion = new Companion();

    /**
     * 正常
     */
    public static final int STATUS_NORMAL = 1;

    /**
     * 冻结
     */
    public static final int STATUS_FROZEN = 2;

    /**
     * 禁用
     */
    public static final int STATUS_DISABLED = 3;

    /**
     * 用户ID
     */
    public String userId;

    /**
     * 用户手机号
     */
    public String phone;

    /**
     * 余额账户金额
     */
    public BigDecimal balanceAmount;

    /**
     * 余额币种
     */
    public String currency;

    /**
     * 余额账户状态：1.正常 2.冻结 3.禁用
     */
    public Integer status;

    /**
     * 禁用描述
     */
    public String disableDesc;

    /**
     * 是否设置支付密码，true表示已设置支付密码
     */
    public Boolean hasPassword;

    /**
     * 是否充足。只有设置支付密码才会返回true，true表示余额充足
     */
    public Boolean sufficient;

    @SuppressWarnings("unused")
    public static final class Companion {
    }
}
