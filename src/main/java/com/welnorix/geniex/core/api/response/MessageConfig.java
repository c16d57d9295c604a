/*
 * Holds one message-task configuration in public fields, and PullConfig carries a list of these.
 * The id, taskType and showType fields are primitives and read as 0 when unset. The other numeric
 * fields are boxed and can be null, so they need a check before unboxing. giftType lists four
 * values, one more than the giftType comment in TriggerScene.
 */
package com.welnorix.geniex.core.api.response;

public final class MessageConfig {

    /**
     * 消息id
     */
    public long id;

    /**
     * 任务名称
     */
    public String taskName;

    /**
     * 任务类型
     */
    public int taskType;

    /**
     * 展示方式
     */
    public int showType;

    /**
     * 触发任务时间
     */
    public Long taskStartTimestamp;

    /**
     * 指定日期
     */
    public String circleDate;

    /**
     * 指定周几
     */
    public String circleDay;

    /**
     * 消息内容
     */
    public String messageContent;

    /**
     * 图片
     */
    public String img;

    /**
     * 跳转按钮文案
     */
    public String buttonText;

    /**
     * 弹框文案
     */
    public String popupText;

    /**
     * 图片URL
     */
    public String giftImg;

    /**
     * 副标题
     */
    public String subTitle;

    /**
     * 主标题
     */
    public String mainTitle;

    /**
     * -1:自定义; 1:独家; 2:套餐; 3:指定
     */
    public Integer giftType;

    /**
     * skuId
     */
    public Long skuId;

    /**
     * 是否展示启动页, 0-不展示,1-展示
     */
    public Integer launcherShow;

    /**
     * 时间点
     */
    public String expireTimeType;

    /**
     * 套餐名称
     */
    public String skuName;

    /**
     * 动态过期时长
     */
    public Integer expireTimeValue;

    /**
     * 1-动态到期
     */
    public Integer expireFlag;

    /**
     * skuType
     */
    public String skuType;

    /**
     * Boxed like the other optional numbers, so it can be null when unset.
     */
    public Integer circleType;

    /**
     * 弹框停留展示时间
     */
    public Integer showTime;

    /**
     * 计划任务时间
     */
    public Long scheduleStartTimestamp;
}
