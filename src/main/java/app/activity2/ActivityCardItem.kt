/*
 * Wraps one ActivityDetailed as a card list entry and hands it back through activityDetail(),
 * together with a nullable expanded flag.
 */
package app.activity2

import com.welnorix.velmevia.api.response.ActivityDetailed

class ActivityCardItem(activityDetailed: ActivityDetailed, val expanded: Boolean?) : ActivityItem(activityDetailed), ListItem {
    override fun activityDetail(): ActivityDetailed {
        return detail
    }
}
