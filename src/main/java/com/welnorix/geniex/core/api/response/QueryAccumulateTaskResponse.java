/*
 * Holds an accumulate-amount task: its id, texts and image, start and end times as strings, the
 * amount so far as a BigDecimal with its currency, and the reward ladder list.
 */
package com.welnorix.geniex.core.api.response;

import java.math.BigDecimal;
import java.util.List;

public final class QueryAccumulateTaskResponse {

    /**
     * 任务id
     */
    public Integer taskId;

    /**
     * 任务名称
     */
    public String taskName;

    /**
     * 任务说明
     */
    public String description;

    /**
     * 累积到的金额
     */
    public BigDecimal accumulateAmount;

    /**
     * 累计金额币种
     */
    public String currency;

    /**
     * 图片URL
     */
    public String imageUrl;

    /**
     * 活动开始时间
     */
    public String startTime;

    /**
     * 活动结束时间
     */
    public String endTime;

    /**
     * 累积的奖励等级（梯子）
     */
    public List<Ladder> ladderList;
}
