package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A layout's root and the two views its owner updates ([kind] tells which layout): for the SKU
 * stock bar, the progress bar and its label.
 */
class ViewHolderBinding(
    private val rootView: View,
    @JvmField val firstView: View,
    @JvmField val secondView: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
