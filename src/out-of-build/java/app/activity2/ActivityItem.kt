package app.activity2

import app.task2.TaskBase
import com.welnorix.velmevia.api.response.ActivityDetailed

/**
 * 活动基类
 */
abstract class ActivityItem(activityDetailed: ActivityDetailed) : TaskBase() {
    /**
     * Base for activity entries; the detail is exposed read-only through detail.
     */
    private val activityDetailed: ActivityDetailed = activityDetailed
    val detail: ActivityDetailed
        get() = activityDetailed
}
