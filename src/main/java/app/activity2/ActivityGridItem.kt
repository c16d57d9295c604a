/*
 * Wraps one ActivityDetailed as a grid list entry and hands it back through activityDetail(),
 * together with a nullable pinned flag.
 */
package app.activity2

import com.welnorix.velmevia.api.response.ActivityDetailed

class ActivityGridItem(activityDetailed: ActivityDetailed, val pinned: Boolean?) : ActivityItem(activityDetailed), ListItem {
    override fun activityDetail(): ActivityDetailed {
        return detail
    }
}
