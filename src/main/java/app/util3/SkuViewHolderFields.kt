package app.util3

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.welnorix.geniex.advertise.widget.SkuStockProgress
import com.welnorix.geniex.advertise.widget.SkuTicketView

/**
 * The views of one coin-mall SKU row (layout_normal_commodity_item), set one by one as the row
 * looks them up; [kind] tells the row's layout (0: the normal SKU).
 */
class SkuViewHolderFields(@JvmField val kind: Int) {
    lateinit var root: SkuTicketView
    lateinit var group: Group
    lateinit var purchaseLimitGroup: Group
    lateinit var image: ImageView
    lateinit var progress: SkuStockProgress
    lateinit var progressPurchaseLimit: SkuStockProgress
    lateinit var coinsDesc: TextView
    lateinit var countdown: TextView
    lateinit var countdownSecond: TextView
    lateinit var redemptionEnded: TextView
    lateinit var skuName: TextView
}
