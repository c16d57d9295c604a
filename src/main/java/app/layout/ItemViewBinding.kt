package app.layout

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A list row's root and the six views its adapter fills ([kind] tells which layout): 4 is a game
 * prize row (layout_item_game_redeem): button, button text, image, image background, subtitle and
 * title.
 */
class ItemViewBinding(
    @JvmField val rootView: View,
    @JvmField val secondView: View,
    @JvmField val thirdView: View,
    @JvmField val fourthView: View,
    @JvmField val fifthView: View,
    @JvmField val sixthView: View,
    @JvmField val seventhView: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
