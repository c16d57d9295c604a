/*
 * Bundles three OrderActivity callbacks behind one two-argument function chosen by kind. Kind 0
 * configures a tab from its position. Kind 1 wraps the kind 2 lambda in AppThemeWrapper. Kind 2,
 * and any higher kind, animates the order page in once the view model's orderPageItems is
 * non-null. For kinds 1 and up the arguments are a Composer and an Int, not a tab and a position.
 */
package app.orders

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.anim.PageTransitions
import app.balance4.ComposeLambda
import app.theme.AppThemeWrapper
import com.transsion.widgetslib.widget.tablayout.Tab
import com.welnorix.commonui.widget.TabTextView
import com.welnorix.geniex.R
import com.welnorix.velmevia.order.OrderActivity

// Lambdas extracted from OrderActivity
class OrderActivityLambda(
    val activity: OrderActivity,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(receiver: Any?, tabPosition: Any?) {
        when (kind) {
            0 -> {
                val tabInfo = (receiver as Tab) to (tabPosition as Int)
                val (tab, position) = tabInfo
                // Each tab's view ID is set to its own position.
                tab.view.setId(position)
                // Example: positions 0 to 3 get all, paid, failed and pending; position 4 and any
                // higher position get closed.
                tab.setText(
                    when (position) {
                        0 -> activity.getString(R.string.velmevia_all)
                        1 -> activity.getString(R.string.velmevia_paid)
                        2 -> activity.getString(R.string.velmevia_failed)
                        3 -> activity.getString(R.string.velmevia_pending)
                        else -> activity.getString(R.string.velmevia_closed)
                    }
                )
                // The tab's content is replaced with a new TabTextView for the activity.
                tab.setCustomView(TabTextView(activity, 0, 14))
            }
            // Kind 1 is the outer content and passes false as the first argument to
            // AppThemeWrapper.
            1 -> {
                // Themed page content, run with the composer and change flags passed in
                val content: @Composable () -> Unit = {
                    @Suppress("UNCHECKED_CAST")
                    AppThemeWrapper(false, OrderActivityLambda(activity, 2) as @Composable () -> Unit)
                }
                // The composable lambda is called as a plain function of a Composer and an Int.
                // The receiver must therefore be a Composer and the second argument an Int, or the
                // casts throw ClassCastException.
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(receiver as Composer, tabPosition as Int)
            }
            else -> {
                // Shows the page once the view model holds a state
                val content: @Composable () -> Unit = {
                    @Suppress("UNCHECKED_CAST")
                    AnimatedVisibility(
                        visible = activity.viewModel.value.orderPageItems.value != null,
                        enter = PageTransitions.enter,
                        exit = PageTransitions.exit,
                        content = ComposeLambda(7, activity) as @Composable AnimatedVisibilityScope.() -> Unit,
                    )
                }
                // Same direct call as kind 1; any kind other than 0 or 1 reaches this block.
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(receiver as Composer, tabPosition as Int)
            }
        }
    }
}
