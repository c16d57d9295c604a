/*
 * Expense detail record extending DetailData, with order number, recipient, item, amount and time,
 * all nullable.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.Nullable;

public final class ExpenseDetailData extends DetailData{
    @Nullable
    public Integer status;
    @Nullable
    public String amount;
    @Nullable
    public String orderNo;
    @Nullable
    public String recipientId;
    @Nullable
    public String itemName;
    @Nullable
    public String orderTime;

}
