/*
 * Dialog that lists fee lines in a RecyclerView; the close icon and the confirm button both just
 * dismiss it. Its adapter starts on an empty list created in initViews. Rows appear only after
 * feeAdapter's feeItems are filled and the adapter is notified.
 */
package com.galviza.gcd.sdk

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrevo.lib.ui.button.PpButton
import com.galviza.gcd.sdk.http.resp.FeeDetailBean
import com.galviza.gcd.sdk.http.resp.TransferServiceFee
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galviza.gcd.sdk.util.AmountUtil
import java.util.Locale

internal class FeeDetailDialog(context: Context) : BaseDialog(context, R.layout.gcd_layout_payment_fee_detail_dialog),
    View.OnClickListener {
    /**
     * Set in initViews; reading it before the views are initialised throws.
     */
    lateinit var feeAdapter: FeeAdapter

    override fun initViews() {
        val listData: ArrayList<FeeDetailBean> = ArrayList()
        feeAdapter = FeeAdapter(listData)
        findViewById<RecyclerView>(R.id.feeList).apply {
            layoutManager = LinearLayoutManager(this@FeeDetailDialog.context)
            adapter = feeAdapter
        }

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<PpButton>(R.id.gcd_confirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    class FeeAdapter(items: ArrayList<FeeDetailBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var feeItems: ArrayList<FeeDetailBean>

        override fun getItemCount(): Int {
            return feeItems.size
        }

        /**
         * Adds transfer amount, daily rate, borrow days and due date only when each is positive or
         * non-empty. The minimum-fee line is always added, so the result is never empty; it falls
         * back to 500 when minAmount is null or not positive. The rate is a fraction shown as a
         * percentage: 0.0005 gives "0.05%".
         */
        fun buildFeeText(fee: TransferServiceFee): String {
            val text = StringBuilder()
            if ((fee.transferAmount ?: 0) > 0) {
                text.append("Transfer Amount: ").append(AmountUtil.getAmountWithCurrency(fee.transferAmount ?: 0)).append("\n")
            }
            if ((fee.transferRatio ?: 0.0) > 0) {
                text.append(
                    "Daily Service Rate: ").append(String.format(Locale.ENGLISH, "%.2f", (fee.transferRatio ?: 0.0) * 100)).append("%\n")
            }

            if ((fee.transferBorrowDays ?: 0) > 0) {
                text.append("Borrow Days: ").append("${fee.transferBorrowDays} Days").append("\n")
            }
            if (!TextUtils.isEmpty(fee.nextBillDate)) {
                text.append("Due Date: ").append(fee.nextBillDate).append("\n")
            }
            text.append("The minimum payment fee is ")
                .append(AmountUtil.getAmountWithCurrency((if ((fee.minAmount ?: 0) > 0) fee.minAmount else 500L) ?: 0L))
            return text.toString()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as BaseViewHolder).apply {
                val item: FeeDetailBean = feeItems[position]
                // Prefers subTypeId and falls back to subTypeName when the id is empty.
                holder.setText(R.id.tvName,
                    if (TextUtils.isEmpty(item.subTypeId)) item.subTypeName else item.subTypeId)
                // Shows fee when it is positive, otherwise vat, and 0 when the chosen value is
                // null.
                holder.setText(R.id.tvAmount,
                    AmountUtil.getAmountWithCurrency((if ((item.fee ?: 0) > 0) item.fee else item.vat) ?: 0L))

                // Since buildFeeText always returns text, the detail shows whenever
                // transferServiceFee is present. The text is built once for the check and again
                // for display.
                if (item.transferServiceFee != null && !TextUtils.isEmpty(buildFeeText(item.transferServiceFee!!))) {
                    holder.setText(R.id.tvDetail, buildFeeText(item.transferServiceFee!!))
                    holder.setGone(R.id.tvDetail, false)
                } else {
                    holder.setGone(R.id.tvDetail, true)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = View.inflate(parent.context, R.layout.gcd_layout_fee_detail_item, null)
            return BaseViewHolder(view)
        }

        init {
            feeItems = items
        }
    }
}
