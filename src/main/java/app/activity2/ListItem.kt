package app.activity2

import com.welnorix.velmevia.api.response.ActivityDetailed

/**
 * An entry of the shop header list: a promotion card (which shows an activity) or an advertisement
 * banner (which shows none).
 */
interface ListItem {
    /** The activity this entry shows, or null for an entry that shows no activity. */
    fun activityDetail(): ActivityDetailed? = null
}
