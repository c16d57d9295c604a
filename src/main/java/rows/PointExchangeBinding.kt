package rows

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of layout_point_exchange_item. */
class PointExchangeBinding(
    private val rootView: FrameLayout,
    @JvmField val amount: TextView,
    @JvmField val amount2: TextView,
    @JvmField val amountSmall: TextView,
    @JvmField val amountSmall2: TextView,
    @JvmField val amountSmall3: TextView,
    @JvmField val bgButton: View,
    @JvmField val bgButton2: View,
    @JvmField val bgButtonSmall: View,
    @JvmField val bgButtonSmall2: View,
    @JvmField val bgButtonSmall3: View,
    @JvmField val coin: ImageView,
    @JvmField val coin2: ImageView,
    @JvmField val coinSmall: ImageView,
    @JvmField val coinSmall2: ImageView,
    @JvmField val coinSmall3: ImageView,
    @JvmField val cost: TextView,
    @JvmField val cost2: TextView,
    @JvmField val costSmall: TextView,
    @JvmField val costSmall2: TextView,
    @JvmField val costSmall3: TextView,
    @JvmField val dataTitle: TextView,
    @JvmField val dayTx: TextView,
    @JvmField val hourTx: TextView,
    @JvmField val llTime: LinearLayout,
    @JvmField val minTx: TextView,
    @JvmField val rv: RecyclerView,
    @JvmField val secTx: TextView,
    @JvmField val title: TextView,
    @JvmField val title2: TextView,
    @JvmField val titleSmall: TextView,
    @JvmField val titleSmall2: TextView,
    @JvmField val titleSmall3: TextView,
    @JvmField val toDetail: ImageView,
    @JvmField val type1: LinearLayout,
    @JvmField val type1Item1: ConstraintLayout,
    @JvmField val type1Item2: ConstraintLayout,
    @JvmField val type2: LinearLayout,
    @JvmField val type2Item1: ConstraintLayout,
    @JvmField val type2Item2: ConstraintLayout,
    @JvmField val type2Item3: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
