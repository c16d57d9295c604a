/*
 * Feeds a RecyclerView pager that cycles through three guide pages with no end: the item count is
 * huge and each position is reduced modulo PAGE_COUNT to page 0, 1 or 2. Every holder wraps one
 * FrameLayout. Each bind clears it, inflates that page's Lottie layout, colors its three dots,
 * attaches a listener to the animation and adds the layout back. The title callback fires with the
 * page's string resource on every bind. showGuideAnim is the shared step that marks a page in
 * shownPages and reports it through onPageChanged, reducing any position it gets in the same way.
 */
package app.guide

import android.graphics.Color
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.welnorix.geniex.R
import app.binding.FontHolder
import app.coroutine.ActionDispatcher
import app.drawable.DrawableFactory
import app.ui.Dimens
import api.DispatchLambda
import app.util3.ViewFinder
import app.guide.PageAnimatorListener as GuideAnimatorListener

/**
 * 指南分页 Adapter
 *
 */
class GuidePagerAdapter(
    val showHints: Boolean,
    val titleSetter: (Any?) -> Any?,
    val onPageChanged: DispatchLambda?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keyed by page index 0..2 with initial capacity PAGE_COUNT; here entries only go from absent
     * to true, set by showGuideAnim the first time a page is reported.
     */
    val shownPages = SparseBooleanArray(PAGE_COUNT)

    /**
     * Int.MAX_VALUE positions let the pager keep scrolling; onBindViewHolder maps each one to a
     * page with position % PAGE_COUNT, so position 7 shows page 1.
     */
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    /**
     * Every holder gets the same empty stub FrameLayout and all page content is added in
     * onBindViewHolder, so a recycled holder can show any page.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_guide_lottie_stub, parent, false)
            ?: throw NullPointerException("rootView")
        // Throws ClassCastException if the stub layout's root is not a FrameLayout.
        val layout = view as FrameLayout
        // The wrapper keeps the FrameLayout as binding.root, which onBindViewHolder casts back to
        // FrameLayout.
        val binding = FontHolder(2, layout)
        return RewardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RewardViewHolder).run {
            // Reduces the endless position to a page index; for example, position 10 gives 10 % 3
            // = 1, so the branch for page 1 runs.
            val page = position % PAGE_COUNT
            val parent = (binding.root as FrameLayout)
            val context = parent.context
            val showHints = showHints

            // Adapter positions are non-negative, so page is only ever 0, 1 or 2 and every value
            // has a branch.
            when (page) {
                0 -> {
                    // The holder's FrameLayout is reused across binds; clearing it first stops the
                    // previous page's layout from staying stacked under the new one.
                    parent.removeAllViews()
                    // Reports this page's title on every bind, including a rebind of a page
                    // already seen.
                    titleSetter(R.string.feature_a_1)
                    // Inflated without a parent, so its size comes only from the LayoutParams
                    // given to addView below.
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_guide_lottie1, null, false)

                    // A missing child throws a NullPointerException that names the resource, so a
                    // layout edit that drops one of these IDs fails at bind time.
                    val guide = ViewFinder.findChildView(R.id.guide, view) as LottieAnimationView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.guide))
                    val tvGuide = ViewFinder.findChildView(R.id.tv_guide, view) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_guide))
                    // The result is dropped; this lookup only requires the subtitle view to exist.
                    ViewFinder.findChildView(R.id.tv_subtitle, view) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_subtitle))
                    val vp1 = ViewFinder.findChildView(R.id.v_dot_1, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_dot_1))
                    val vp2 = ViewFinder.findChildView(R.id.v_dot_2, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_dot_2))
                    val vp3 = ViewFinder.findChildView(R.id.v_dot_3, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_dot_3))
                    // Every guide layout must have a ConstraintLayout root, or this cast throws
                    // ClassCastException.
                    val cl = view as ConstraintLayout

                    // The dot whose number matches the page gets #ADBCCE and the other two get
                    // #424F65: page 0 marks v_dot_1, page 1 marks v_dot_2 and page 2 marks
                    // v_dot_3.
                    val inStackColor = Color.parseColor("#ADBCCE")
                    // Each dot gets its own new drawable with 4dp corners converted to pixels, so
                    // no drawable instance is shared between views.
                    val inStackBg = DrawableFactory.createShape(0).apply {
                        cornerRadius = Dimens.dpToPx(4F)
                        setColor(inStackColor)
                    }
                    vp1.background = inStackBg
                    val colorDot = Color.parseColor("#424F65")
                    // activeDrawable and inactiveDrawable use the same color, so the two
                    // non-matching dots look alike.
                    val activeDrawable = DrawableFactory.createShape(0).apply {
                        cornerRadius = Dimens.dpToPx(4F)
                        setColor(colorDot)
                    }
                    vp2.background = activeDrawable
                    val blendColor = Color.parseColor("#424F65")
                    val inactiveDrawable = DrawableFactory.createShape(0).apply {
                        cornerRadius = Dimens.dpToPx(4F)
                        setColor(blendColor)
                    }
                    vp3.background = inactiveDrawable
                    // The listener gets this adapter, this holder and page index 0. The animation
                    // view is newly inflated on every bind, so listeners do not pile up on one
                    // view.
                    guide.addAnimatorListener(GuideAnimatorListener(this@GuidePagerAdapter, this, 0))
                    // The hint follows the constructor flag; GONE also gives up its space in the
                    // layout.
                    tvGuide.setVisibility(if (showHints) View.VISIBLE else View.GONE)
                    // The page fills the parent's width and has a fixed height of 552dp, converted
                    // to pixels.
                    parent.addView(
                        cl, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, Dimens.intDpToPixels(552)
                        )
                    )
                }

                // Same steps as page 0, with layout 2, title feature_b_1 and listener index 1;
                // only v_dot_2 gets #ADBCCE.
                1 -> {
                    parent.removeAllViews()
                    titleSetter(R.string.feature_b_1)
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_guide_lottie2, null, false)

                    val guide = ViewFinder.findChildView(R.id.guide, view) as LottieAnimationView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.guide))
                    val tvGuide = ViewFinder.findChildView(R.id.tv_guide, view) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_guide))
                    ViewFinder.findChildView(R.id.tv_subtitle, view) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_subtitle))
                    val vp1 = ViewFinder.findChildView(R.id.v_dot_1, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_dot_1))
                    val vp2 = ViewFinder.findChildView(R.id.v_dot_2, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_dot_2))
                    val vp3 = ViewFinder.findChildView(R.id.v_dot_3, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_dot_3))
                    val cl = view as ConstraintLayout

                    val inStackColor = Color.parseColor("#ADBCCE")
                    val inStackBg = DrawableFactory.createShape(0).apply {
                        cornerRadius = Dimens.dpToPx(4F)
                        setColor(inStackColor)
                    }
                    vp2.background = inStackBg
                    val colorDot = Color.parseColor("#424F65")
                    val activeDrawable = DrawableFactory.createShape(0).apply {
                        cornerRadius = Dimens.dpToPx(4F)
                        setColor(colorDot)
                    }
                    vp1.background = activeDrawable
                    val blendColor = Color.parseColor("#424F65")
                    val inactiveDrawable = DrawableFactory.createShape(0).apply {
                        cornerRadius = Dimens.dpToPx(4F)
                        setColor(blendColor)
                    }
                    vp3.background = inactiveDrawable
                    guide.addAnimatorListener(GuideAnimatorListener(this@GuidePagerAdapter, this, 1))
                    tvGuide.setVisibility(if (showHints) View.VISIBLE else View.GONE)

                    parent.addView(
                        cl, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, Dimens.intDpToPixels(552)
                        )
                    )
                }

                // Same steps as page 0, with layout 3, title feature_c_1 and listener index 2;
                // only v_dot_3 gets #ADBCCE.
                2 -> {
                    parent.removeAllViews()
                    titleSetter(R.string.feature_c_1)
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_guide_lottie3, null, false)

                    val guide = ViewFinder.findChildView(R.id.guide, view) as LottieAnimationView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.guide))
                    val tvGuide = ViewFinder.findChildView(R.id.tv_guide, view) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_guide))
                    ViewFinder.findChildView(R.id.tv_subtitle, view) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_subtitle))
                    val vp1 = ViewFinder.findChildView(R.id.v_dot_1, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_dot_1))
                    val vp2 = ViewFinder.findChildView(R.id.v_dot_2, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_dot_2))
                    val vp3 = ViewFinder.findChildView(R.id.v_dot_3, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_dot_3))
                    val cl = view as ConstraintLayout

                    val inStackColor = Color.parseColor("#ADBCCE")
                    val inStackBg = DrawableFactory.createShape(0).apply {
                        cornerRadius = Dimens.dpToPx(4F)
                        setColor(inStackColor)
                    }
                    vp3.background = inStackBg
                    val colorDot = Color.parseColor("#424F65")
                    val activeDrawable = DrawableFactory.createShape(0).apply {
                        cornerRadius = Dimens.dpToPx(4F)
                        setColor(colorDot)
                    }
                    vp1.background = activeDrawable
                    val blendColor = Color.parseColor("#424F65")
                    val inactiveDrawable = DrawableFactory.createShape(0).apply {
                        cornerRadius = Dimens.dpToPx(4F)
                        setColor(blendColor)
                    }
                    vp2.background = inactiveDrawable
                    guide.addAnimatorListener(GuideAnimatorListener(this@GuidePagerAdapter, this, 2))
                    tvGuide.setVisibility(if (showHints) View.VISIBLE else View.GONE)

                    parent.addView(
                        cl, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, Dimens.intDpToPixels(552)
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Number of distinct guide pages; the modulo in onBindViewHolder and in showGuideAnim both
         * use it, so their page indices agree.
         */
        const val PAGE_COUNT = 3

        /**
         * 记录已展示的页面并通知页面变化
         */
        @JvmStatic
        fun showGuideAnim(adapter: GuidePagerAdapter, position: Int) {
            // Same reduction as in onBindViewHolder: position 4 gives 4 % 3 = 1.
            val realPos = position % PAGE_COUNT
            // Records only the first report of a page; a page already marked stays as it is.
            if (!adapter.shownPages[realPos, false]) adapter.shownPages.put(realPos, true)
            // The callback runs on every call, not just the first, and gets the reduced page
            // index; nothing runs when onPageChanged is null.
            adapter.onPageChanged?.invoke(realPos)
        }
    }
}
