/*
 * Holds a list of free data configs, each with its game list and recommended skus; isInFreePeriod
 * is the only logic and decides from two fields whether a config is currently free.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FreeDataConfigResponse {
    public List<FreeDataConfig> list;

    public static final class FreeDataConfig {
        /**
         * Kept as the string "7", so checks against it must use string equality rather than int
         * comparison.
         */
        public static final String TYPE_GAME = "7";
        @NotNull
        public static final FreeDataConfig.Companion Companion = new FreeDataConfig.Companion();

        public String skuName;
        public String configType;
        public String skuType;
        public Long skuId;
        public String background;
        public List<Game> gameList;
        public String moreUrl;
        /**
         * countdown is read by isInFreePeriod as the fallback when isInfreeTime is not 1.
         */
        public Long countdown;
        public Long integralMallId;
        public String periodStartTime;
        public String periodEndTime;
        public Long id;
        public Integer frequency;
        public String userTime;
        public Integer isInfreeTime;
        public List<RecommendSkuInfoDto> recommendSkuInfoDtoList;
        @Nullable
        public Integer isRecommend;
        @Nullable
        public String freePeriodIcon;
        @Nullable
        public String payPeriodIcon;

        /**
         * isInfreeTime equal to 1 decides outright; otherwise a positive countdown counts as free.
         * Example: isInfreeTime 0 with countdown 120 gives true, while both null give false
         * because a null countdown becomes 0.
         */
        public final boolean isInFreePeriod() {
            Integer inFreeTime = this.isInfreeTime;
            // The null check comes first because comparing a null Integer with 1 would unbox it
            // and throw.
            if (inFreeTime != null && inFreeTime == 1) {
                return true;
            } else {
                Long remaining = this.countdown;

                return (remaining != null ? remaining : 0L) > 0L;
            }
        }


        public static final class RecommendSkuInfoDto {
            public String recommendSkuId;
            public String recommendSkuName;
            @Nullable
            public Integer sort;
            public String recommendSkuPrice;

        }


        public static final class Companion {

        }

        public static final class Game {
            public String sort;
            public String gameName;
            public String pictureUrl;
            public String jumpUrl;

        }
    }
}
