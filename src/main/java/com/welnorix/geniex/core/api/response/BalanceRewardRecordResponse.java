/*
 * One page of reward records, with the current page number and total count; all three fields may
 * be null.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class BalanceRewardRecordResponse {
    @Nullable
    public Integer current;
    @Nullable
    public List<BalanceRewardRecordItem> records;
    @Nullable
    public Integer total;
}
