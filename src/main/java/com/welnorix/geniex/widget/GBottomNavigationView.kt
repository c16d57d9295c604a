/*
 * A bottom tab bar built on FootOperationBar that tints item icons and labels, paints the selected
 * label with a horizontal gradient and drives tab switching and refreshes in the hosting
 * MainActivity. The constructor picks light or dark colors once, registers the view as its own
 * FootOperationBar click listener and gives every item the normal style. Both m and
 * setItemSelectState move currentIndex into previousIndex and restyle that pair through
 * updateItemStyles, but only m reaches the activity, through the listener set with
 * setOnItemSelectedListener. When m gets the position that is already current, it refreshes that
 * tab only if more than REFRESH_DELAY ms have passed since lastClickTime.
 */
package com.welnorix.geniex.widget

import app.banner.AdsEventCoroutine as AdsEvent
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.transsion.widgetslib.view.BadgeView
import com.transsion.widgetslib.widget.FootOperationBar
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import com.transsion.widgetslib.widget.FootOperationBar.OnFootOptBarClickListener as i_2
import app.overlay.Logger2
import main.TabSelectCallback
import app.guide.OnItemSelectedListener
import app.home.ui.OwnerScope

class GBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FootOperationBar(context, attrs), i_2 {

    /**
     * Tint for unselected icons and labels, and for the icon of an item that is leaving selection.
     */
    private val normalColor: Int
    /**
     * Two gradient stops for the selected label; in light mode both stops are the same color, so
     * the label looks solid.
     */
    private val gradientColors: IntArray

    /**
     * Icon tint of the selected item; in dark mode it is Color.TRANSPARENT, which updateItemStyles
     * treats as a signal to clear the filter instead of tinting.
     */
    private val selectedColor: Int
    /**
     * Time in ms of the last selection change or refresh, compared with REFRESH_DELAY when the
     * same position comes in again.
     */
    private var lastClickTime: Long = 0

    private var itemSelectedListener: OnItemSelectedListener? = null

    /**
     * -1 means nothing is selected yet, so updateItemStyles skips the styling guarded by >= 0.
     */
    private var currentIndex = -1

    val current: Int
        get() = currentIndex

    /**
     * The item whose style is reverted next; -1 skips the revert.
     */
    private var previousIndex = -1

    init {

        // Masking uiMode isolates the night bits; any value other than UI_MODE_NIGHT_YES,
        // including undefined, counts as light.
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDark = (nightMode == Configuration.UI_MODE_NIGHT_YES)

        gradientColors = intArrayOf(
            Color.parseColor(if (isDark) "#36FFFA" else "#00DC66"),
            Color.parseColor(if (isDark) "#A0FF79" else "#00DC66"))

        normalColor = context.resources.getColor(R.color.md_theme_onSecondary)
        selectedColor = if (isDark)  Color.TRANSPARENT else context.resources.getColor(R.color.md_theme_primary)
        setOnFootOptBarClickListener(this)

        // Every item starts unselected: the icon is tinted with normalColor via SRC_IN and the
        // label gets 12sp text in normalColor; an item whose c or d result is null skips that
        // step.
        for (i in 0 until itemCount) {
            val view: ImageView? = c(i)
            view?.setColorFilter(normalColor, PorterDuff.Mode.SRC_IN)
            val textView = d(i)
            textView?.textSize =12.0f
            textView?.setTextColor(normalColor)

        }
    }


    /**
     * Adds view to the item container at index; if that child is null or not a ViewGroup, the call
     * does nothing.
     */
    fun addViewToItem(index: Int, view: ViewGroup, params: RelativeLayout.LayoutParams) {
        val first = a.getChildAt(index)
        val one = (first as? ViewGroup) ?: return
        one.addView(view, params)
    }

    fun setRedPointVisible(index: Int, visible: Boolean) {

        var view: BadgeView? = null
        t?.let {
            // When p is true or index is out of range, view stays null and the whole method has no
            // effect.
            if (p || (index < 0) || (index > it.size - 1)) return@let

            val textView = it[index].findViewById<TextView>(R.id.os_foot_opt_bar_item_text)
            // The inflated BadgeView is cached in the label's tag, so each item's ViewStub is
            // inflated only on the first call, since a ViewStub cannot be inflated twice.
            if (textView.tag == null) {
                view = it[index]
                    .findViewById<ViewStub>(R.id.os_stub_fpb_red_point)
                    .inflate() as BadgeView

                textView.tag = view
            } else if (textView.tag is BadgeView) {
                view = textView.tag as BadgeView
            }
        }

        //红点显示和红数字显示的状态维护
        view?.apply {
            // Forces type 0 before every visibility change, so a badge that was switched to
            // another type is reset.
            if (redPointType != 0) {
                redPointType = 0
            }
            this.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // b(1) runs only when showing; hiding only sets GONE.
            if (this.visibility == View.VISIBLE) {
                b(1)
            }
        }
    }

    /**
     * For a new position, this records previousIndex, restyles, asks the activity to select the
     * tab and stamps lastClickTime. For the same position, a second tap 400 ms after the stamp is
     * ignored and does not restamp, while one at 700 ms refreshes the tab and restamps.
     */
    override fun m(position: Int) {
        // Update current index if selection changes
        if (currentIndex != position) {
            previousIndex = currentIndex
            currentIndex = position
            // Update styles of previous and current items
            updateItemStyles()
            itemSelectedListener?.let {
                // The listener carries the hosting activity
                val activity = (it as TabSelectCallback).activity as MainActivity
                activity.selectTab(position)
            }
            lastClickTime = System.currentTimeMillis()
            return
        }

        // If the same item is clicked again after the delay, refresh the fragment
        if ((System.currentTimeMillis() - lastClickTime) > REFRESH_DELAY) {
            itemSelectedListener?.let {
                val activity = (it as TabSelectCallback).activity as MainActivity
                // Positions 0 to 3 map to the home, balance, shop and coin fragments; any other
                // position refreshes nothing but still restamps lastClickTime.
                when (position) {
                    0 -> {
                        activity.homeFragment?.apply {
                            refreshing.value = true
                            refreshData()
                        }
                    }
                    1 -> {
                        activity.balanceFragment?.run {
                            // Skips the refresh while the fragment has no fragment manager or is
                            // not added.
                            if (fragmentManager == null) return@run
                            if (!this.isAdded) return@run
                            this.viewModel.refreshing.value = true
                            this.viewModel.loadData(true)
                        }
                    }

                    // A shop refresh reloads both user and mall data, clears pendingRefresh and
                    // shows the spinner; when the fragment is not added it only logs.
                    2 -> {
                        activity.shopFragment?.apply {
                            if (isAdded) {
                                val userModel = userViewModel
                                userModel.launchRequest(AdsEvent(true, userModel, false, null), true)

                                val mallModel = mallViewModel
                                mallModel.load(true, OwnerScope(true, mallModel, null))

                                pendingRefresh = false
                                binding?.refreshLayout?.isEnabled = true
                                binding?.refreshLayout?.isRefreshing = true
                            }else {
                                Logger2.d("velmevia", "current fragment not added activity")
                            }
                        }
                    }

                    3 -> {
                        activity.coinFragment?.apply {
                            if (isAdded) {
                                // A coin refresh shows the spinner, scrolls the list to the top
                                // and expands the app bar; each step is skipped if contentBinding
                                // is null.
                                contentBinding?.refreshLayout?.isRefreshing = true
                                contentBinding?.recyclerView?.smoothScrollToPosition(0)
                                contentBinding?.appBar?.setExpanded(true)
                            }
                        }
                    }

                }
            }

            lastClickTime = System.currentTimeMillis()
        }
    }

    /**
     * Styles currentIndex as selected and previousIndex as normal; each half is skipped for -1 and
     * for a null icon or label.
     */
    private fun updateItemStyles() {
        // Update icon and text styles for the current selected item
        if (currentIndex >= 0) {
            val icon: ImageView? = c(currentIndex)
            icon?.apply {
                if (selectedColor != Color.TRANSPARENT) {
                    setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
                } else {
                    clearColorFilter()
                }
                isSelected = true
            }
            val textView = d(currentIndex)
            textView?.apply {
                setWillNotDraw(false)
                // The shader runs from x 0 to the label's width at this moment, and CLAMP keeps
                // the end colors beyond that range.
                paint.shader = LinearGradient(
                    0f, 0f,
                    width.toFloat(), 0f,
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP
                )
                setTypeface(null, Typeface.BOLD)
                invalidate() // Redraw the text view
            }

        }

        // Revert the styles of the previous selected item
        if (previousIndex >= 0) {

            val icon: ImageView? = c(previousIndex)
            icon?.apply {
                setColorFilter(normalColor, PorterDuff.Mode.SRC_IN)
                isSelected = false
            }

            val textView = d(previousIndex)
            textView?.apply {
                setWillNotDraw(false)
                // Removing the shader brings back the plain normalColor text color set in init.
                paint.shader = null
                setTypeface(null, Typeface.NORMAL)
                invalidate() // Redraw the text view
            }
        }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        itemSelectedListener = listener
    }

    companion object{
        private const val REFRESH_DELAY = 600L   // 600ms 双击
    }

    /**
     * Selects index without notifying the activity, then restyles. With currentIndex 2 and index
     * 0, previousIndex becomes 2 and is reverted; an index equal to currentIndex gives
     * previousIndex -1, so only the current item is restyled.
     */
    override fun setItemSelectState(index: Int) {
        super.setItemSelectState(index)
        previousIndex = if (currentIndex != index) currentIndex else -1
        currentIndex = index
        // Update styles of previous and current items
        updateItemStyles()
    }
}
