/*
 * Wraps one mall sku Item: its category, ids, points detail string, sku details and exchange rule.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class IntegralSkuDetail {
    @Nullable
    public Item item;

    public static final class Item {
        public int category;
        public long integralSkuId;
        public String integralSkuName;
        public int interval;
        public String tag;
        public Integer subCategory;
        public String pointsSkuDetail;
        public long integralMallId;
        /**
         * sort and exchangeStatus are boxed and may be null, unlike the primitive ids and
         * category, which default to zero.
         */
        @Nullable
        public Integer sort;
        @Nullable
        public Integer exchangeStatus;
        public String url;
        public String skuId;
        @Nullable
        public List<SkuDetail> skuDetailDTOList;
        public String skuType;
        @Nullable
        public IntegralSkuRule integralSkuRule;

    }
}
