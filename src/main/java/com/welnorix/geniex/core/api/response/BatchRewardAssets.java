/*
 * Wraps a nullable list of BatchReward entries.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class BatchRewardAssets {
    @Nullable
    public List<BatchReward> list;
}
