/*
 * Swaps a sheet's current content for a guide pager when clicked. On click it inflates a
 * ViewPager2, gives it a GuidePagerAdapter built from the autoPlay flag and the title loader, and
 * registers a callback that resets the title once scrolling stops. It then cross-fades the old
 * content out and the pager in over 300 ms, adds the pager to the container and, only when
 * autoPlay is set, calls onDone right away rather than after the fade.
 */
package app.guide

import api.DispatchLambda
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.dialog.PagerDismissLambda
import com.welnorix.geniex.R
import com.welnorix.geniex.widget.BottomSheet
import app.ui.wrapper.ViewWrapper

class GuideButtonClickListener(
    private val sheet: BottomSheet,
    private val binding: ViewWrapper,
    private val container: FrameLayout,
    private val autoPlay: Boolean,
    private val onDone: () -> Any?,
    private val itemLoader: (Any?) -> Any?,

) : View.OnClickListener {

    override fun onClick(view: View) {
        // Starts empty and is handed, together with the pager, to the adapter's page-change
        // handler.
        val pagerRef = kotlin.jvm.internal.Ref.ObjectRef<ViewPager2>()

        // Inflated with no parent, so the root's layout_ attributes are dropped; addView later
        // gives it FrameLayout's default match-parent size.
        val inflate = LayoutInflater.from(sheet).inflate(
            R.layout.dialog_guide_lottie_viewpager,
            null,
            false,
        )
            ?: throw NullPointerException("rootView")
        // The layout's root must be a ViewPager2, or this cast throws ClassCastException.
        val pager = inflate as ViewPager2
        pager.adapter = GuidePagerAdapter(
            showHints = autoPlay,
            titleSetter = itemLoader,
            onPageChanged = DispatchLambda(16, pagerRef, PagerDismissLambda(26, pager)),
        )
        // A bind also comes for a page only prefetched, and a kept page comes back without one: once
        // the pager settles, the title is the shown page's
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // The modulo keeps the index inside PAGE_COUNT before picking one of the three
                    // titles; for example, item 4 with a count of 3 gives index 1, feature_b_1.
                    itemLoader(intArrayOf(R.string.feature_a_1, R.string.feature_b_1, R.string.feature_c_1)[pager.currentItem % GuidePagerAdapter.PAGE_COUNT])
                }
            }
        })
        // Fade the current content out and the guide pager in
        val frameLayout = binding.target as ConstraintLayout
        // Both animators run at the same time for the same 300 ms, so one view fades as the other
        // appears; each listener gets a different int.
        ObjectAnimator.ofFloat(frameLayout, "alpha", 1f, 0f).run {
            duration = 300
            addListener(RemoveViewListener(container, binding, 0))
            start()
        }
        ObjectAnimator.ofFloat(pager, "alpha", 0f, 1f).run {
            duration = 300
            addListener(RemoveViewListener(container, binding, 1))
            start()
        }
        // Added after its animator has started, so the pager joins the container already at alpha
        // 0 and fades in without flashing.
        container.addView(pager)
        if (autoPlay) onDone()
    }
}
