package ads.client

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A layout's root and five views looked up in it ([kind] tells which layout): 2 the tools' result
 * page, 7 the coins tasks dialog, 9 a wallet account row, 10 a plan page of /shop/asset (first is
 * its SwipeRefreshLayout, read as refreshLayout). The five views stand under the names the
 * screens read them by: first to fifth, or secondView to sixthView (the root being the first).
 */
class AccountItemBinding(
    @JvmField val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val kind: Int,
) : ViewBinding {

    @JvmField val secondView: View = first
    @JvmField val thirdView: View = second
    @JvmField val fourthView: View = third
    @JvmField val fifthView: View = fourth
    @JvmField val sixthView: View = fifth
    @JvmField val refreshLayout: View = first

    override fun getRoot(): View = root
}
