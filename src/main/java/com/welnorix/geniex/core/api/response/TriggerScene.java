/*
 * Holds one triggered message scene: its active period and time zone, texts, image, gift type,
 * title style, trigger condition, launcher flag and popup display time in ms.
 */
package com.welnorix.geniex.core.api.response;

public final class TriggerScene {

    /**
     * A boxed Long that may be null, while MessageConfig uses a primitive long id.
     */
    public Long id;

    public String taskName;

    /**
     * 触发条件id
     */
    public Integer conditionId;

    /**
     * 生效开始时间
     */
    public String beginTime;

    /**
     * 生效截止时间
     */
    public String endTime;

    public String timeZone;

    /**
     * 消息内容
     */
    public String messageContent;

    public String img;

    /**
     * 跳转按钮文案
     */
    public String buttonText;

    /**
     * 自定义: -1		独家: 1		套餐: 2
     */
    public Integer giftType;


    /**
     * 标题样式
     */
    public Integer showType;
    public String mainTitle;
    public String subTitle;

    /**
     * 消息额外信息
     */
    public TriggerCondition triggerCondition;

    /**
     * 场景
     */
    public Integer scene;

    /**
     * 是否启动展示 0-否，1-展示
     */
    public Integer launcherShow;

    /**
     * 弹框停留时间 ms
     */
    public Integer showTime;
}
