package app.activity2

import com.welnorix.velmevia.api.response.ActivityDetailed

/**
 * 活动基类
 */
abstract class ActivityItem(activityDetailed: ActivityDetailed) {
    /**
     * Base for activity entries; the detail is exposed read-only through detail.
     */
    private val activityDetailed: ActivityDetailed = activityDetailed
    val detail: ActivityDetailed
        get() = activityDetailed

    /** The same activity, under the name the card binders read it by. */
    val activity: ActivityDetailed
        get() = activityDetailed

    /** Whether this entry's exposure was reported (so it is reported once per entry). */
    var showed: Boolean = false
}
