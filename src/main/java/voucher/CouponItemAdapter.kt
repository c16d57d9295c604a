package voucher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util3.PriceFormatter
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon
import java.math.BigDecimal

/**
 * The voucher a product list is for, as the list's first row: its amount off, name and validity.
 * Tapping the row runs [onClick] (the voucher's terms).
 */
class CouponItemAdapter(
    private val coupon: Coupon,
    private val onClick: () -> Unit,
) : RecyclerView.Adapter<CouponItemAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.velmevia_item_voucher, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        // A discount voucher shows its rate off ("15% OFF"); the others the amount taken off.
        val discount = coupon.discount
        view.findViewById<TextView>(R.id.tv_voucher_amount).text =
            if (discount != null) "${100 - BigDecimal(discount.toString()).movePointRight(2).toInt()}% OFF"
            else PriceFormatter.formatPrice(coupon.currency, coupon.reduceAmount).orEmpty()
        view.findViewById<TextView>(R.id.tv_voucher_name).text = coupon.couponName.orEmpty()
        view.findViewById<TextView>(R.id.tv_voucher_validity).text = coupon.validityText.orEmpty()
        // The row shows the voucher; it is not a choice, so there is no check mark.
        view.findViewById<View>(R.id.iv_voucher_check).visibility = View.GONE
        view.setOnClickListener { onClick() }
    }
}
