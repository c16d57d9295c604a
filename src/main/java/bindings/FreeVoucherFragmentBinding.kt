package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A page layout's root and the three views its activity sets up ([kind] tells which layout; 11 is
 * velmevia_activity_order: the recommendation card, the pager and its tabs).
 */
class FreeVoucherFragmentBinding(
    private val rootView: View,
    @JvmField val cvRecommend: View,
    @JvmField val pager: View,
    @JvmField val tabs: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
