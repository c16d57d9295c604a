/*
 * Result of a query on the JalreVo balance, built through static factories. Success sets STATUS_OK
 * with the message "OK", an amount and a due date. The long-amount factory also formats the
 * amount, keeps the server time and flags a positive amount as outstanding. Failure sets STATUS_NO
 * with the caller's message.
 */
package com.galviza.gcd.sdk.config;

import com.galviza.gcd.sdk.util.AmountUtil;

public class JalreVoResult {

    public static final int STATUS_OK = 1;
    public static final int STATUS_NO = 2;

    public int status;
    public String msg;
    public String money;
    public long dueDate;//到期日
    public boolean isOutstanding;
    public long serverTime;

    /**
     * Keeps the amount string as given. isOutstanding stays false and serverTime stays 0.
     */
    public static JalreVoResult suc(String money, long dueDate) {
        JalreVoResult dialog = new JalreVoResult();
        dialog.status = STATUS_OK;
        dialog.msg = "OK";
        dialog.money = money;
        dialog.dueDate = dueDate;
        return dialog;
    }

    public static JalreVoResult suc(long money, long dueDate, long serverTime) {
        JalreVoResult dialog = new JalreVoResult();

        dialog.status = STATUS_OK;
        dialog.msg = "OK";
        // For example, money 0 is formatted but gives isOutstanding false, while any positive
        // value gives true.
        dialog.money = AmountUtil.getAmountWithCurrency(money);
        dialog.dueDate = dueDate;
        dialog.serverTime = serverTime;

        dialog.isOutstanding = money > 0;

        return dialog;
    }

    /**
     * Only status and msg are set. money stays null, and dueDate and serverTime stay 0.
     */
    public static JalreVoResult fail(String msg) {
        JalreVoResult dialog = new JalreVoResult();
        dialog.status = STATUS_NO;
        dialog.msg = msg;

        return dialog;
    }

}
