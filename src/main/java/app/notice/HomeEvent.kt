package app.notice

import app.activity2.ListItem
import com.welnorix.velmevia.api.response.ActivityDetailed

/** An entry of the shop tab's header list (a promotion card or an advertisement banner). */
typealias HomeEvent = ListItem

/** The promotion the entry shows, or null for an advertisement banner. */
fun ListItem.data(): ActivityDetailed? = activityDetail()
