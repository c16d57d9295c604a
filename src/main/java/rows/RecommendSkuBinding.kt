package rows

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.transsion.widgetslistitemlayout.OSSmoothRoundCorner

/** The views of layout_recommend_commodity_item. */
class RecommendSkuBinding(
    private val rootView: FrameLayout,
    @JvmField val bg: OSSmoothRoundCorner,
    @JvmField val container: ConstraintLayout,
    @JvmField val groupModeFakePurchaseLimit: Group,
    @JvmField val groupModeRealPurchaseLimit: Group,
    @JvmField val groupModeTimeLimit: Group,
    @JvmField val groupModeTimeLimitPurchaseLimit: Group,
    @JvmField val ivBuy: ImageView,
    @JvmField val ivCoin: ImageView,
    @JvmField val ivCommodity: ImageView,
    @JvmField val pbFakePurchase: ProgressBar,
    @JvmField val title: TextView,
    @JvmField val tvBuy: TextView,
    @JvmField val tvCommodityName: TextView,
    @JvmField val tvCountdown: TextView,
    @JvmField val tvCountdown2: TextView,
    @JvmField val tvPrice: TextView,
    @JvmField val tvRedeemCount: TextView,
    @JvmField val tvRedeemCount2: TextView,
    @JvmField val tvRedeemCount3: TextView,
    @JvmField val tvRedemptionEnded: TextView,
    @JvmField val viewOffset: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
