/*
 * Result of creating a balance account: status code, phone with cc, currency and user id.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.Nullable;

public final class CreateBalanceAccountResponse {
    @Nullable
    public Integer status;
    public String cc;
    public String phone;
    public String currency;
    public Integer userId;




}
