/*
 * Binds a list of ModelPaymentEarnItem to RecyclerView rows. It inflates
 * gcd_layout_payment_earn_item for every view type and writes each item's title and content into
 * the row's two text views.
 */
package com.galviza.gcd.sdk

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * items is a public var. Replacing or changing the list does not notify the RecyclerView, so the
 * caller must trigger a refresh.
 */
class PaymentEarnAdapter(var items: ArrayList<ModelPaymentEarnItem>) : RecyclerView.Adapter<BaseViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val item = items[position]

        // Null or empty fields are shown as empty text, so the row keeps nothing from an earlier item.
        if (!TextUtils.isEmpty(item.title)) {
            holder.setText(R.id.tv_earn_title, item.title)
        } else {
            holder.setText(R.id.tv_earn_title, "")
        }

        if (!TextUtils.isEmpty(item.content)) {
            holder.setText(R.id.tv_earn_content, item.content)
        } else {
            holder.setText(R.id.tv_earn_content, "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gcd_layout_payment_earn_item, parent, false)
        )
    }
}
