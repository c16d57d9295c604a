package app.ui

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.points.PointHistoryFragment
import com.transsion.widgetslib.widget.tablayout.Tab
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.widget.TabButton

/**
 * Two-argument callbacks picked by [kind]; the app builds 3, the tab set-up of the coin history
 * pager: each tab gets its label and a rounded [TabButton] as its view.
 */
class ScreenCallback(
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        check(kind == 3) { "ScreenCallback: kind $kind is not built by the app" }
        val fragment = owner as PointHistoryFragment
        val view = extra as View
        val tab = p1 as Tab
        val position = p2 as Int
        // The tab view's id becomes its position, counting from 0.
        tab.f.id = position
        // Type 1 (my coins): all, claimed, then redeemed. Any other type (redeem records):
        // redeemed, then games.
        val label = if (fragment.type == 1) {
            when (position) {
                0 -> R.string.point_list_all
                1 -> R.string.point_list_claimed
                else -> R.string.point_list_redeemed
            }
        } else if (position == 0) {
            R.string.redeem_record_tab_redeemed
        } else {
            R.string.redeem_record_tab_games
        }
        val parent = tab.e ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
        tab.b(parent.resources.getText(label))
        val context = view.context
        val button = TabButton(context, null)
        button.id = android.R.id.text1
        button.gravity = Gravity.CENTER
        button.maxLines = 1
        button.setTextColor(context.getColorStateList(R.color.point_history_tab))
        button.textSize = 12f
        button.background = GradientDrawable().also {
            it.shape = GradientDrawable.RECTANGLE
            it.cornerRadius = ViewUtils.dpToPx(4f)
            it.setColor(context.getColor(R.color.md_theme_surfaceContainer))
        }
        button.setPaddingRelative(intDpToPixels(16), 0, intDpToPixels(16), 0)
        button.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            intDpToPixels(24),
        ).apply {
            marginStart = intDpToPixels(6)
            marginEnd = intDpToPixels(6)
        }
        tab.a(button)
    }
}
