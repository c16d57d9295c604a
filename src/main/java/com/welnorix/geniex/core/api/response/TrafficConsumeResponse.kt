/*
 * Holds a parsed task-list response in which each Task exposes its raw fields through the TaskInfo
 * interface, so callers can read tasks without knowing this layout. A task whose type is one of
 * the four stage types carries an ordered list of StageInfo entries. getStageStatus,
 * getFirstUnfinishedIntegral and getFinishedIntegral each walk that list from the front and stop
 * at the first stage that settles the answer. refresh changes taskFinishStatus in place, which
 * changes what getEnabled, getStatus and isFinished report afterwards.
 */
package com.welnorix.geniex.core.api.response

import app.account.TaskInfo

class TrafficConsumeResponse {

    @JvmField
    var list: List<Task>? = null

    data class Task(
        @JvmField var accumulateCount: Double?,
        @JvmField var availableReceiveCount: Int?,
        private var briefName: String?,
        @JvmField var conditionId: Int?,
        @JvmField var config: String?,
        @JvmField var description: String?,
        @JvmField var id: Long?,
        @JvmField var integralCount: Long?,

        @JvmField var receivedCount: Int?,
        @JvmField var releaseTime: String?,
        @JvmField var ruleId: Int?,
        @JvmField var stageInfoList: List<StageInfo?>?,

        @JvmField var taskFinishStatus: Int?,
        @JvmField var taskFlag: String?,
        @JvmField var taskName: String?,
        @JvmField var taskType: Int?,
        @JvmField var thresholdCount: Int?,
        @JvmField var url: String?,

        @JvmField var userId: Int?,
        @JvmField var consumption: Long?,
        @JvmField var tips: String?,


        @JvmField val finishTime: Long?,
        @JvmField val assetLoading: Int?,
        @JvmField var assetLessLoading: Int?,
        @JvmField val adId: String?,
        @JvmField val interval: Int?

    ) : TaskInfo {

        companion object {

            const val FLAG_MARKETING_TASK = "MARKETING_TASK"

            const val TYPE_MOBILE_REGISTRATION = 1
            const val TYPE_BINDING_NIN = 2
            const val TYPE_BROWSE_PRODUCT = 3
            const val TYPE_TURN_ON_NOTIFICATION = 4
            const val TYPE_FIRST_PURCHASE = 5
            const val TYPE_CHECK_IN = 6
            const val TYPE_UPGRADE = 7
            const val TYPE_AMOUNT_SPENT = 8
            const val TYPE_PURCHASES = 9
            const val TYPE_FLOW_CONSUMPTION = 10
            const val TYPE_STAGE_AMOUNT_SPENT = 13

            const val TYPE_STAGE_PURCHASES = 14
            const val TYPE_STAGE_FLOW_CONSUMPTION = 15
            const val TYPE_FLOATING_BALL = 17
            const val TYPE_SHORTCUTS = 23

            const val TYPE_REWORD_VIDEO = 18
        }

        override fun getCount(): Int = taskType ?: 0

        override fun getTitle(): String? = adId

        override fun getSubtitle(): String? = tips

        override fun getPriority(): Int? = interval

        /**
         * A null status gives false here, while getStatus below reports the same null as 0.
         */
        override fun getEnabled(): Boolean = taskFinishStatus != null && taskFinishStatus == 0

        override fun getStatus(): Int = taskFinishStatus ?: 0

        override fun refresh() {
            // Setting 2 turns both getEnabled and isFinished false for this instance.
            taskFinishStatus = 2
        }

        override fun getId(): Int {
            // A null id gives -1; toInt keeps only the low 32 bits, so ids beyond the Int range
            // come back changed.
            return this.id?.toInt() ?: -1
        }

        override fun getIndex(): Int = this.integralCount?.toInt() ?: 0

        override fun url(): String {
            return briefName ?: ""
        }

        override fun isFinished(): Boolean {
            return taskFinishStatus != null && taskFinishStatus == 1
        }

        /**
         * With taskName "Watch", receivedCount 1 and availableReceiveCount 3 this returns "Watch
         * (1/3)"; the counts are shown only when both are non-null.
         */
        override fun getName(): String {
            if (availableReceiveCount != null && receivedCount != null) {
                return "$taskName (${receivedCount}/${availableReceiveCount})"
            }
            return taskName ?: ""
        }


        /**
         * Returns the status of the first stage marked 0 or 1, skipping stages marked 2, 3 or
         * null; for statuses [2, 3, 0, 1] it returns 0. It returns 2 when no stage matches or the
         * task is not a stage task.
         */
        fun getStageStatus(): Int {
            var status = 2
            if (isStageTask() && stageInfoList != null) {
                stageInfoList!!.forEach { stageInfo ->
                    when (stageInfo?.taskFinishStatus) {
                        StageInfo.STATUS_FINISHED -> {
                            status = StageInfo.STATUS_FINISHED
                            return status
                        }
                        StageInfo.STATUS_NO_FINISHED -> {
                            status = StageInfo.STATUS_NO_FINISHED
                            return status
                        }
                    }
                }
            }
            return status
        }

        /**
         * A stage marked unfinished but with a null integral is passed over, and the search goes
         * on to later stages; 0 means nothing was found.
         */
        fun getFirstUnfinishedIntegral(): Long {
            if (isStageTask() && stageInfoList != null) {
                stageInfoList?.forEach { info ->
                    info ?: return@forEach
                    if (info.taskFinishStatus == StageInfo.STATUS_NO_FINISHED) {
                        info.integral?.let { return it }
                    }
                }
            }
            return 0L

        }

        /**
         * Sums the integrals of finished stages until the first unfinished stage is reached: for
         * [1 with 10, 2, 1 with 5, 0 with 20, 1 with 7] the result is 15. Every finished stage
         * before that point needs a non-null integral, or the !! throws.
         */
        fun getFinishedIntegral(): Long {
            var result = 0L
            if (isStageTask() && stageInfoList != null) {
                stageInfoList?.forEach { info ->
                    info ?: return@forEach
                    when (info.taskFinishStatus) {
                        1 -> {
                            result += info.integral!!
                        }
                        0 -> {
                            return result
                        }
                        else -> {
                        }
                    }
                }
            }
            return result
        }

        /**
         * Covers types 13, 14, 15 and 18; the stage methods above return their defaults for any
         * other type.
         */
        fun isStageTask() = (taskType == TYPE_STAGE_PURCHASES || taskType == TYPE_STAGE_FLOW_CONSUMPTION || taskType == TYPE_STAGE_AMOUNT_SPENT || taskType == TYPE_REWORD_VIDEO)

        class StageInfo {
            companion object {
                const val STATUS_NO_FINISHED = 0
                const val STATUS_FINISHED = 1
                const val STATUS_RECEIVED = 2
                const val STATUS_EXPIRED = 3
            }

            @JvmField
            var taskFinishStatus: Int? = null
            @JvmField
            var threshold: Long? = null
            @JvmField
            var obtainId: Long? = null
            @JvmField
            var integral: Long? = null
            @JvmField
            var currency: String? = null
            @JvmField
            var imageUrl: String? = null

        }

    }
    /**
     * targetVersion and taskId default to 0 when no value is assigned.
     */
    class UpgradeConfig {
        @JvmField
        var apkUrl: String? = null
        @JvmField
        var pkgName: String? = null
        @JvmField
        var targetVersion: Int = 0
        @JvmField
        var taskId: Int = 0
    }
}
