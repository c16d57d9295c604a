/*
 * Wraps a single nullable CdrCountItem usage summary.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.Nullable;

public final class CdrCount {
    @Nullable
    public CdrCountItem item;
}
