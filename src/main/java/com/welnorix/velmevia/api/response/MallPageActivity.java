/*
 * Response saying whether a mall page has an available activity, how many it has, and the details
 * of one.
 */
package com.welnorix.velmevia.api.response;

public final class MallPageActivity {

    /**
     * 是否有可用活动
     */
    public Boolean hasAvailableActivity;

    /**
     * 活动数量
     */
    public Integer activityCount;

    /**
     * 活动明细
     */
    public ActivityDetailed activity;
}
