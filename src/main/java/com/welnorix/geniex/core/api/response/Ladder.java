/*
 * One reward tier: a BigDecimal threshold, a completeStatus code from the STATUS_ constants, and
 * its rewards.
 */
package com.welnorix.geniex.core.api.response;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Ladder {
    @Nullable
    public BigDecimal threshold;
    @Nullable
    public Integer completeStatus;
    @Nullable
    public List<Reward> rewardList;
    /**
     * completeStatus runs in order: not finished (0), finished but unclaimed (1), claimed (2).
     */
    public static final int STATUS_NOT_FINISH = 0;
    public static final int STATUS_FINISHED_NOT_GET = 1;
    public static final int STATUS_GOT = 2;
    @NotNull
    public static final Ladder.Companion Companion = new Ladder.Companion();

    public static final class Companion {
        private Companion() {}
    }

}
