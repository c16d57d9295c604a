/*
 * Response holder for one activity's details: its name, image, takedown rules, zones and commodity
 * lists. Every server field is public and nullable. countdownBean is the one private field,
 * reached only through its getter and setter.
 */
package com.welnorix.velmevia.api.response;

import com.welnorix.velmevia.bean.CountDownBean;

import java.util.List;

public final class ActivityDetailed {

    /**
     * 活动ID
     */
    public Long id;

    /**
     * 活动名称
     */
    public String activityName;

    /**
     * 活动图片
     */
    public String activityImageUrl;

    /**
     * 活动时区
     */
    public String timeZone;

    /**
     * 活动描述
     */
    public String description;

    /**
     * 下架方式 1 按下架时间
     * 2 人为手动下架，
     * 3 售罄下架，
     * 4 按下架时间和售罄下架方式必须同时满足才下架
     **/
    public Integer takeDownType;

    /**
     * 下架时间,优先级低
     */
    public Long takeDownTime;

    /**
     * 是否删除
     */
    public Boolean deleteFlag;

    /**
     * 用户限购标识
     */
    public Boolean userLimitFlag;

    /**
     * 详情页URL
     */
    public String detailPageUrl;

    /**
     * 活动类型：BUY_GIFTS=赠送卡
     */
    public String commodityActivityType;

    /**
     * 营销位类型id
     */
    public Integer marketingPositionId;

    /**
     * 扩展信息
     */
    public String extInfo;

    /**
     * 分区列表
     */
    public List<Zone> zoneList;

    /**
     * 活动范围商品
     */
    public List<ActivityCommodity> activityCommodityList;

    /**
     * 套餐列表 extInfo
     */
    public List<ActivityCommodity> itemList;

    /**
     * Returns null until setCountdownBean has been called on this instance.
     */
    public CountDownBean getCountdownBean() {
        return countdownBean;
    }

    /**
     * Replaces the stored countdown, and accepts null.
     */
    public void setCountdownBean(CountDownBean countdownBean) {
        this.countdownBean = countdownBean;
    }

    private CountDownBean countdownBean;
}
