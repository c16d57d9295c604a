/*
 * Request body for claiming a task reward. It pairs a reward condition id with a task id, both
 * primitive longs, so neither can be absent.
 */
package com.welnorix.velmevia.api.request;

public final class CollectRewardRequest extends Request {

    /**
     * 领取条件id
     */
    private final long rewardConditionId;

    /**
     * 任务id
     */
    private final long taskId;

    /**
     * Both ids are stored as given. A value of 0 is kept as 0, not treated as missing.
     */
    public CollectRewardRequest(long rewardConditionId, long taskId) {
        super();
        this.rewardConditionId = rewardConditionId;
        this.taskId = taskId;
    }
}
