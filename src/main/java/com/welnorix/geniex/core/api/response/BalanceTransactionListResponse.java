/*
 * One page of transaction rows, with the current page and total count; any of the three may be
 * null.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class BalanceTransactionListResponse {
    @Nullable
    public Integer current;
    @Nullable
    public List<BalanceRecentTransactionResponse> records;
    @Nullable
    public Integer total;
}
