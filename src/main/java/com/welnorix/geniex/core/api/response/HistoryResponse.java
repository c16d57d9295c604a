/*
 * Wraps one nullable History page.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.Nullable;

public final class HistoryResponse{
    @Nullable
    public History item;
}
