/*
 * Balance account snapshot whose status holds one of the STATUS_ constants; the int constructor
 * builds a result that carries only a status.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.NotNull;

public final class BalanceAccountInfo {
    public final Long id = null;
    public final Long userId = null;
    public final String balanceAmount = null;
    public final String currencySymbol = null;
    public final String currency = null;

    public final int status;
    public final Integer passwordErrorTimes;
    public final boolean hasPassword;
    @NotNull
    public static final BalanceAccountInfo.Companion Companion = new BalanceAccountInfo.Companion();

    public static final class Companion {
        private Companion() {}
    }


    /**
     * Sets only status; passwordErrorTimes is null and hasPassword is false, so a caller can
     * produce, for example, a STATUS_ERROR (-2) result without any account data.
     */
    public BalanceAccountInfo(int status) {
        this.status = status;
        this.passwordErrorTimes = null;
        this.hasPassword = false;
    }

    public static final int STATUS_ERROR = -2;
    public static final int STATUS_NOT_AVAILABLE = -1;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_FROZEN = 2;
    public static final int STATUS_LOCK = 3;
}
