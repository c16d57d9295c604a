/*
 * Holds a list of free data entries; each carries mall and sku ids, a sku detail string and an
 * optional rule of its own nested IntegralSkuRule type.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class FreeDataListResponse {
    @Nullable
    public List<FreeDataListData> list;

    public static final class FreeDataListData {

        @Nullable
        public String url;
        @Nullable
        public Integer category;
        @Nullable
        public String pointsSkuDetail;
        @Nullable
        public Integer integralSkuId;
        @Nullable
        public Integer subCategory;
        @Nullable
        public String skuType;
        @Nullable
        public Integer integralMallId;
        @Nullable
        public Integer sort;
        @Nullable
        public String tag;
        @Nullable
        public Long skuId;
        /**
         * This is the nested IntegralSkuRule below, not the top-level class of the same name, so
         * it carries only ids and a time zone.
         */
        @Nullable
        public IntegralSkuRule integralSkuRule;

        /**
         * Sku fields whose prices and start and end times are kept as Integer; all of them may be
         * null.
         */
        public static final class SkuDetailDTO {
            @Nullable
            public String skuName;
            @Nullable
            public Integer originalPrice;
            @Nullable
            public Integer skuId;
            @Nullable
            public Integer endTime;
            @Nullable
            public String skuLogo;
            @Nullable
            public String currency;
            @Nullable
            public Integer price;
            @Nullable
            public Integer startTime;

        }

        /**
         * Only ids and a time zone, every one nullable, so callers check each before use.
         */
        public static final class IntegralSkuRule {
            @Nullable
            public Long integralSkuId;
            @Nullable
            public String timeZone;
            @Nullable
            public Long id;
            @Nullable
            public Long integralMallId;

        }
    }
}
