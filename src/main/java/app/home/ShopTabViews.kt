package app.home

import android.view.View
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.welnorix.velmevia.api.response.CategoryTagX

/*
 * The shop tab's scroller and categories under the names the voucher tip (showVoucherTip) uses.
 */

/** Scrolls the column until [view] is at its top. */
fun ConsecutiveScrollerLayout.scrollTo(view: View) = scrollToChild(view)

val CategoryTagX.name: String? get() = tagName
