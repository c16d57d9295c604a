/*
 * Wraps one ActivityDetailed as a plain list entry and hands it back through activityDetail(),
 * together with a nullable selected flag.
 */
package app.activity2

import com.welnorix.velmevia.api.response.ActivityDetailed

class ActivityListItem(activityDetailed: ActivityDetailed, val selected: Boolean?) : ActivityItem(activityDetailed), ListItem {
    override fun activityDetail(): ActivityDetailed {
        return detail
    }
}
