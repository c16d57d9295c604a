/*
 * Wraps one ActivityDetailed as a banner list entry and hands it back through activityDetail(),
 * together with a nullable highlighted flag.
 */
package app.activity2

import com.welnorix.velmevia.api.response.ActivityDetailed

class ActivityBannerItem(activityDetailed: ActivityDetailed, val highlighted: Boolean?) : ActivityItem(activityDetailed), ListItem {
    override fun activityDetail(): ActivityDetailed {
        return detail
    }
}
