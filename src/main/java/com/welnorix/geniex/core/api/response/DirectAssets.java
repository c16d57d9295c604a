/*
 * Wraps a nullable list of DirectAsset records.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DirectAssets {
    @Nullable
    public List<DirectAsset> list;
}
