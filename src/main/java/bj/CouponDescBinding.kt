package bj

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welnorix.geniex.R

/** Views of velmevia_dialog_coupon_desc: the sheet, its close button and the voucher's terms. */
class CouponDescBinding private constructor(
    val root: View,
    val container: View,
    val ivClose: ImageView,
    val descriptionText: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CouponDescBinding {
            val root = inflater.inflate(R.layout.velmevia_dialog_coupon_desc, null, false)
            return CouponDescBinding(
                root,
                root.findViewById(R.id.container),
                root.findViewById(R.id.iv_close),
                root.findViewById(R.id.description_text),
            )
        }
    }
}
