package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.geniex.R

/**
 * Views of velmevia_activity_pay, the checkout page: the order's skus, discount, voucher and price
 * rows, the pay methods with the e-mail or phone field, and the pay button.
 */
class ActivityPayBinding private constructor(
    val root: View,
    val nv: NestedScrollView,
    val mt: TextView,
    val rvCommodity: RecyclerView,
    val llDiscount: LinearLayout,
    val ivSpecialOfferBadge: TextView,
    val tvDiscount: TextView,
    val llVoucher: LinearLayout,
    val tvPromoCodeCost: TextView,
    val cvPay: ComposeView,
    val tvOriginPrice: TextView,
    val tvFinalPrice: TextView,
    val tvSavedPrice: TextView,
    val tvNoticeSave: TextView,
    val rvPayMethod: RecyclerView,
    val tv3: TextView,
    val email: EditText,
    val tv5: TextView,
    val gEmail: Group,
    val llWarning: LinearLayout,
    val tvVoucherNotice: TextView,
    val empty: View,
    val tvFinalBottomPrice: TextView,
    val tvBottomSavedPrice: TextView,
    val btnPay: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPayBinding {
            val root = inflater.inflate(R.layout.velmevia_activity_pay, null, false)
            return ActivityPayBinding(
                root,
                root.findViewById(R.id.nv),
                root.findViewById(R.id.mt),
                root.findViewById(R.id.rv_commodity),
                root.findViewById(R.id.ll_discount),
                root.findViewById(R.id.iv_special_offer_badge),
                root.findViewById(R.id.tv_discount),
                root.findViewById(R.id.ll_voucher),
                root.findViewById(R.id.tv_promo_code_cost),
                root.findViewById(R.id.cv_pay),
                root.findViewById(R.id.tv_origin_price),
                root.findViewById(R.id.tv_final_price),
                root.findViewById(R.id.tv_saved_price),
                root.findViewById(R.id.tv_notice_save),
                root.findViewById(R.id.rv_pay_method),
                root.findViewById(R.id.tv3),
                root.findViewById(R.id.email),
                root.findViewById(R.id.tv5),
                root.findViewById(R.id.g_email),
                root.findViewById(R.id.ll_warning),
                root.findViewById(R.id.tv_voucher_notice),
                root.findViewById(R.id.empty),
                root.findViewById(R.id.tv_final_bottom_price),
                root.findViewById(R.id.tv_bottom_saved_price),
                root.findViewById(R.id.btn_pay),
            )
        }
    }
}
