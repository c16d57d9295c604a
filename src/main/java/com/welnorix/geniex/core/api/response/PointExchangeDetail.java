package com.welnorix.geniex.core.api.response;

import java.util.ArrayList;

/**
 * 积分兑换/购买-首页内容
 */
public final class PointExchangeDetail {

    /**
     * 任务类型
     */
    public String taskType;

    /**
     * 运营管理配置的积分转-任务名，例如 积分兑换，积分、、、
     */
    public String taskName;

    /**
     * 运营管理配置的积分转-任务ID
     */
    public Long id;

    /**
     * 任务说明
     */
    public String description;

    /**
     * 币种
     */
    public String currency;

    /**
     * 币种符号
     */
    public String currencySymbol;

    /**
     * 该活动是否超过最大可兑换次数，true 代表超过最大可兑换次数，已经兑换所有
     */
    public Boolean exceedActivityCountLimit;

    /**
     * 该活动截止时间的毫秒数
     */
    public Long countdownTime;

    /**
     * 运营管理配置的sku数据条
     */
    public ArrayList<PointExchangeItem> skuList;
}
