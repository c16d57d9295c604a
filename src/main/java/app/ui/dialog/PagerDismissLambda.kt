package app.ui.dialog

import androidx.viewpager2.widget.ViewPager2

/**
 * Zero-argument actions on a pager, picked by [kind]; the app builds 26, which moves the intro
 * guide's pager on to its next page (the guide's adapter folds its endless positions onto its
 * pages, so there is always a next one).
 */
class PagerDismissLambda(
    private val kind: Int,
    private val pager: ViewPager2,
) : () -> Unit {
    override fun invoke() {
        check(kind == 26) { "PagerDismissLambda: kind $kind is not built by the app" }
        pager.setCurrentItem(pager.currentItem + 1, true)
    }
}
