/*
 * Wraps a nullable list of Asset records received together.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class Assets {
    @Nullable
    public List<Asset> list;
}
