package app.activity2

import com.welnorix.velmevia.api.response.Advertisement

/** A banner entry of the shop header list: one advertisement. */
open class AdItem(val advertisement: Advertisement) : ListItem {
    /** Whether this banner's exposure was reported (so it is reported once per item). */
    var exposed: Boolean = false
}
