/*
 * Gift amount as a nullable string, exposed only through a getter.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.Nullable;

public final class GiftInfo {
    @Nullable
    private String amount;

    @Nullable
    public final String getAmount() {
        return this.amount;
    }
}
