/*
 * Shows a list of payment channels as rows with a name and a circular logo, and tracks one
 * selected row. Clicking a row moves selectedPosition and asks RecyclerView to rebind the old and
 * new rows. Binding the selected row then calls selectAction with its channel. The callback
 * therefore fires on every bind of that row, including the first display of row 0 when the list is
 * not empty.
 */
package com.galviza.gcd.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.http.resp.CashierResp
import com.galviza.gcd.sdk.util.ImageNet

/**
 * Title: PaymentChannelAdapter
 */
class PaymentChannelAdapter(
    private val channels: List<CashierResp.CashierRespItem>,
    private val selectAction: (CashierResp.CashierRespItem) -> Unit
) : RecyclerView.Adapter<PaymentChannelAdapter.ChannelViewHolder>() {

    /**
     * Starts at 0, so the first channel is shown selected before any click.
     */
    var selectedPosition = 0
    private var preSelectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gcd_item_polymerization_payment, parent, false)
        return ChannelViewHolder(view)
    }

    inner class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: LinearLayout = view.findViewById(R.id.root_view)
        val logoView: ImageView = view.findViewById(R.id.gdc_payment_iv)
        val nameView: TextView = view.findViewById(R.id.gdc_payment_tv)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        bindChannel(holder)
    }

    private fun bindChannel(holder: ChannelViewHolder) {
        holder.itemView.setOnClickListener {
            // Both the previous and the new position are rebound, so the old row loses its
            // selected state and the new one gains it; clicking the row that is already selected
            // rebinds it twice.
            preSelectedPosition = selectedPosition
            selectedPosition = holder.absoluteAdapterPosition
            notifyItemChanged(preSelectedPosition)
            notifyItemChanged(selectedPosition)
        }
        channels[holder.absoluteAdapterPosition].also {
            // Set data to the corresponding properties of the view
            holder.nameView.text = it.paymentMethodName
            // Each known paymentType passes its own default drawable to ImageNet along with
            // logoUrl; any other type gets no image call here.
            when {
                it.paymentType.equals("PALMAY_WALLET") -> {
                    ImageNet.getInstance()
                        .DEFAULT(R.drawable.gcd_jalrevo_logo)
                        .load(it.logoUrl)
                        .circle()
                        .into(holder.logoView)
                }

                it.paymentType.equals("BANK_TRANSFER") -> {
                    ImageNet.getInstance()
                        .DEFAULT(R.drawable.gcd_pay_by_bank_transfer)
                        .load(it.logoUrl)
                        .circle()
                        .into(holder.logoView)
                }

                it.paymentType.equals("PALMAY_CODE") -> {
                    ImageNet.getInstance()
                        .DEFAULT(R.drawable.gcd_pay_code)
                        .load(it.logoUrl)
                        .circle()
                        .into(holder.logoView)
                }
            }
        }

        // Selection is worked out on each bind from selectedPosition rather than kept on the view,
        // so recycled holders show the right state.
        holder.rootView.isSelected = holder.absoluteAdapterPosition == selectedPosition
        if (holder.rootView.isSelected) {
            selectAction(channels[selectedPosition])
        }
    }
}
