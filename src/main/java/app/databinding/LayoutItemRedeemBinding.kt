package app.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of layout_item_redeem, one redeem record row. */
class LayoutItemRedeemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val image: ImageView,
    @JvmField val points: TextView,
    @JvmField val time: TextView,
    @JvmField val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
