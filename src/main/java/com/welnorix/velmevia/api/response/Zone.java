package com.welnorix.velmevia.api.response;

import java.util.List;

/**
 * 活动分区
 */
public final class Zone {

    /**
     * 分区内的活动商品
     */
    public List<ActivityCommodity> itemList;
}
