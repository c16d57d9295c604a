/*
 * Holds the record id of an exchange; null when none was returned.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.Nullable;

public final class ExchangeIntegralSkuResult {
    @Nullable
    public Long exchangeRecordId;
}
