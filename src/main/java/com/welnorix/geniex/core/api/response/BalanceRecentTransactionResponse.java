/*
 * One balance transaction row; status, operateSource and transType are matched against the
 * constants declared here to classify it.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BalanceRecentTransactionResponse {
    @Nullable
    public String title;
    @Nullable
    public String amount;
    @Nullable
    public Integer status;
    @Nullable
    public Integer operateSource;
    public String time;
    @Nullable
    public String transactionNo;
    public String transType;
    /**
     * Values for operateSource; codes 100, 101 and 102 sit outside the 1 to 11 run, so a range
     * check over the low codes will not cover them.
     */
    public static final int SOURCE_CHARGE = 1;
    public static final int SOURCE_REFILL = 2;
    public static final int SOURCE_GIFT = 3;
    public static final int SOURCE_EXCHANGE = 4;
    public static final int SOURCE_VOUCHER = 5;
    public static final int SOURCE_FIRST_CHARGE = 6;
    public static final int SOURCE_OTHER_RECHARGE = 7;

    public static final int SOURCE_GOTTI = 100;

    public static final int SOURCE_RECIVER = 9;
    public static final int SOURCE_GAME_BONUS = 10;
    public static final int SOURCE_PAYMENT_BONUS = 11;

    public static final int SOURCE_DEDUTION = 101;
    public static final int SOURCE_TRANSFER = 102;

    /**
     * Values for transType; TYPE_INCOME is the string RECHARGE, so comparisons must use the string
     * value rather than rely on the constant's name.
     */
    public static final String TYPE_ALL = "ALL";

    public static final String TYPE_INCOME = "RECHARGE";
    public static final String TYPE_EXPENSE = "EXPENSE";
    /**
     * Values for status, running from pending (1) to closed (4).
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_CLOSE = 4;
    @NotNull
    public static final BalanceRecentTransactionResponse.Companion Companion = new BalanceRecentTransactionResponse.Companion();

    public static final class Companion {
        private Companion() {}
    }
}
