/*
 * Binds a list of payment method items into PaymentItemView rows, choosing a row type from the
 * item's kind as tested by PaymentCheck.Judgement and filling that type's sub-view. The selected
 * item, compared with isEq, gets a check mark. For balance-based kinds it is also disabled when
 * its balance cannot cover its pay amount. updateItems replaces the whole list, can move the
 * selected item to the top, and refreshes everything. Clicks from every row are forwarded to
 * itemClickListener.
 */
package com.galviza.gcd.sdk

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.resp.PaymentMethodItem
import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView
import com.galviza.gcd.sdk.util.AmountUtil
import com.galviza.gcd.sdk.util.ImageNet
import com.galviza.gcd.sdk.util.PaymentCheck
import com.galviza.gcd.sdk.util.StringUtil

/**
 * The adapter for all payment methods
 */
internal class PaymentMethodAdapter(
    private val activity: Activity,
) : RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder>() {

    companion object {
        const val NO_SELECTION = 0
    }

    /**
     * Owned by the adapter; updateItems clears and refills it in place, so outside code holding
     * this reference sees the new contents.
     */
    @JvmField
    val items: MutableList<PaymentMethodItem> = ArrayList()

    /**
     * Compared with isEq rather than by reference, both to mark the checked row and to order the
     * list in updateItems.
     */
    var selectedItem: PaymentMethodItem? = null

    @JvmField
    var itemClickListener: PaymentItemView.OnPiItemClickListener<Int>? = null


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        val paymentMethod = items[position]
        // The kind checks run in this order and the first match wins; an item matching none gets
        // no setItemType call, only the selection mark and tags below.
        if (PaymentCheck.Judgement.isOKCardBean(paymentMethod)) {
            holder.paymentItemView.setItemType(1)
            // Balance rule shared by the OK card, jalreVo and cash box rows. It starts from the
            // server's enable flag. For the selected item it then disables the row when a positive
            // payAmount exceeds availableBalance, e.g. payAmount 500 with balance 300. Any item
            // still enabled is also disabled when its balance is 0 or less.
            var enable: Boolean = paymentMethod.enable
            if (PaymentCheck.Judgement.isEq(selectedItem, paymentMethod)) {
                // 已经选中的 okCard，如果金额小于实时订单金额，需要需要并呈禁用状态
                if (paymentMethod.payAmount > 0 && paymentMethod.availableBalance < paymentMethod.payAmount) {
                    enable = false
                }
            }
            if (enable) {
                enable = paymentMethod.availableBalance > 0
            }
            holder.paymentItemView.okyItem.updateState(
                paymentMethod.accountId != null,
                enable,
                paymentMethod.acTips,
                paymentMethod.availableBalance
            )
            if (paymentMethod.isCalculating) {
                holder.paymentItemView.okyItem.setMessage(
                    activity.getString(R.string.gcd_str_credit_limit_is_calculating)
                )
            }
            // Whether tips show depends on the sub-view's own isAvailable, read after updateState
            // has applied the enable flag and balance.
            if (holder.paymentItemView.okyItem.isAvailable) {
                holder.paymentItemView.okyItem.showTips(paymentMethod.acTips)
            } else {
                holder.paymentItemView.okyItem.hideTips()
            }
        } else if (PaymentCheck.Judgement.isJalreVoBean(paymentMethod)) {
            holder.paymentItemView.setItemType(2)
            var enable = paymentMethod.enable
            if (PaymentCheck.Judgement.isEq(selectedItem, paymentMethod)) {
                // 已经选中的 jalreVo，如果金额小于实时订单金额，需要需要并呈禁用状态
                if (paymentMethod.payAmount > 0 && paymentMethod.availableBalance < paymentMethod.payAmount) {
                    enable = false
                }
            }
            if (enable) {
                enable = paymentMethod.availableBalance > 0
            }
            holder.paymentItemView.jalreVoItem.updateBalance(
                enable,
                paymentMethod.availableBalance
            )

            val jalreVoItem = holder.paymentItemView.jalreVoItem
            // With a balance, a positive discountAmount is shown as a discount text with the
            // currency-formatted amount; zero or less hides that text.
            if (jalreVoItem.hasBalance) {
                val discountAmount = paymentMethod.discountAmount
                if (discountAmount > 0) {
                    jalreVoItem.itemView.discountTv.visibility =
                        if (discountAmount > 0) View.VISIBLE else View.GONE
                    val itemView = jalreVoItem.itemView
                    itemView.discountTv.text = itemView.context.getString(
                        R.string.gcd_str_get_discount_off,
                        AmountUtil.getAmountWithCurrency(discountAmount)
                    )
                } else {
                    jalreVoItem.itemView.discountTv.visibility = View.GONE
                }
            } else {
                // Without a balance, tips appear only when there is a discount and the order
                // amount after the discount still exceeds the balance. For example, order 1000,
                // discount 100 and balance 800 give 900 > 800 and show tips, while a balance of
                // 900 would hide them.
                val orderAmount = ConfigCenter.get().orderAmount
                val discountAmount = paymentMethod.discountAmount
                if (discountAmount > 0 && orderAmount - discountAmount > paymentMethod.availableBalance) {
                    jalreVoItem.showTips(paymentMethod.acTips)
                    jalreVoItem.setMessage(null)
                } else {
                    jalreVoItem.hideTips()
                }
            }
        } else if (PaymentCheck.Judgement.isBankCardBean(paymentMethod)) {
            holder.paymentItemView.setItemType(3)
            // The bank card and bank account rows both load bankUrl as a circular logo with a
            // kind-specific default drawable, and show the card number through
            // StringUtil.getCipherCardNo rather than raw.
            val url: String? = paymentMethod.bankUrl
            ImageNet.getInstance().DEFAULT(R.drawable.gcd_bank_card_logo).load(url).circle()
                .into(holder.paymentItemView.bankCardItem.itemView.logoIv)
            holder.paymentItemView.bankCardItem.setTitle(paymentMethod.bankName)
            holder.paymentItemView.bankCardItem.setSubtitle(StringUtil.getCipherCardNo(paymentMethod.cardNo))
            holder.paymentItemView.bankCardItem.setState(paymentMethod.enable)
            holder.paymentItemView.bankCardItem.showTips(paymentMethod.acTips)
        } else if (PaymentCheck.Judgement.isBankAccountBean(paymentMethod)) {
            holder.paymentItemView.setItemType(4)
            val bankAccountLogoUrl = paymentMethod.bankUrl
            ImageNet.getInstance().DEFAULT(R.drawable.gcd_bank_account_logo)
                .load(bankAccountLogoUrl).circle()
                .into(holder.paymentItemView.bankAccountItem.itemView.logoIv)
            holder.paymentItemView.bankAccountItem.setTitle(paymentMethod.bankName)
            holder.paymentItemView.bankAccountItem.setSubtitle(
                StringUtil.getCipherCardNo(paymentMethod.cardNo)
            )
            holder.paymentItemView.bankAccountItem.setState(paymentMethod.enable)
            holder.paymentItemView.bankAccountItem.showTips(paymentMethod.acTips)
        } else if (PaymentCheck.Judgement.isUSSDBean(paymentMethod)) {
            holder.paymentItemView.setItemType(5)
            holder.paymentItemView.sudDItem.setLogo(R.drawable.gcd_ussd_logo)
            holder.paymentItemView.sudDItem.setTitle(activity.getString(R.string.gcd_str_ussd))
            val sudDItem = holder.paymentItemView.sudDItem
            sudDItem.itemView.subTitleTv.text = ""
            sudDItem.itemView.subTitleTv.visibility = if (!TextUtils.isEmpty("")) View.VISIBLE else View.GONE
            holder.paymentItemView.sudDItem.setState(paymentMethod.enable)
            holder.paymentItemView.sudDItem.showTips(paymentMethod.acTips)
        } else if (PaymentCheck.Judgement.isPayByBankTransferBean(paymentMethod)) {
            // The pay-by-bank-transfer and pay code rows are always set enabled, whatever the
            // item's enable flag says.
            holder.paymentItemView.setItemType(7)
            holder.paymentItemView.payByBankItem.setLogo(R.drawable.gcd_pay_by_bank_transfer)
            holder.paymentItemView.payByBankItem.setTitle(activity.getString(R.string.gcd_str_pay_by_bank_transfer))
            holder.paymentItemView.payByBankItem.showTips("")
            holder.paymentItemView.payByBankItem.setState(true)
            holder.paymentItemView.payByBankItem.showTips(paymentMethod.acTips)
        } else if (PaymentCheck.Judgement.isAddBankCardBean(paymentMethod)) {
            // The add-card row only shows tips; no logo, title or state is set for it here.
            holder.paymentItemView.setItemType(6)
            holder.paymentItemView.addBankCard.showTips(paymentMethod.acTips)
        } else if (PaymentCheck.Judgement.isCashBoxBean(paymentMethod)) {
            holder.paymentItemView.setItemType(8)
            var enable = paymentMethod.enable
            if (PaymentCheck.Judgement.isEq(selectedItem, paymentMethod)) {
                // 已经选中的，如果金额小于实时订单金额，需要需要并呈禁用状态
                if (paymentMethod.payAmount > 0 && paymentMethod.availableBalance < paymentMethod.payAmount) {
                    enable = false
                }
            }
            if (enable) {
                enable = paymentMethod.availableBalance > 0
            }
            holder.paymentItemView.cashBoxItem.setCashboxState(
                enable,
                paymentMethod.availableBalance
            )
            if (holder.paymentItemView.cashBoxItem.isAvailable) {
                holder.paymentItemView.cashBoxItem.showTips(paymentMethod.acTips)
            } else {
                holder.paymentItemView.cashBoxItem.hideTips()
            }
        } else if (PaymentCheck.Judgement.isPayCodeBean(paymentMethod)) {
            holder.paymentItemView.setItemType(9)
            holder.paymentItemView.payCodeItem.setLogo(R.drawable.gcd_pay_code)
            holder.paymentItemView.payCodeItem.setTitle(activity.getString(R.string.gcd_str_pay_code))
            holder.paymentItemView.payCodeItem.showTips("")
            holder.paymentItemView.payCodeItem.setState(true)
            holder.paymentItemView.payCodeItem.showTips(paymentMethod.acTips)
        }

        if (PaymentCheck.Judgement.isEq(selectedItem, paymentMethod)) {
            holder.paymentItemView.flagIv.visibility = View.VISIBLE
            holder.paymentItemView.flagIv.setImageResource(R.drawable.gcd_checked)
        }
        // The bound position is stored as a tag on both the body layout and the row itself, and is
        // refreshed on every bind so it matches the current position.
        holder.paymentItemView.bodyLayout.tag = position
        holder.paymentItemView.tag = position
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.gcd_payment_item_layout, parent, false)
        return PaymentMethodViewHolder(view)
    }


    /**
     * With sort true, each item equal to selectedItem under isEq is inserted at index 0 and the
     * rest keep their order, so [A, B(selected), C] becomes [B, A, C]. With sort false the list is
     * copied as is. A null or empty input leaves the list empty, and every call ends with a full
     * notifyDataSetChanged.
     */
    fun updateItems(items: List<PaymentMethodItem>?, sort: Boolean) {
        this.items.clear()
        if (sort) {
            items?.forEach { essResp ->
                if (PaymentCheck.Judgement.isEq(essResp, selectedItem)) {
                    this.items.add(0, essResp)
                } else {
                    this.items.add(essResp)
                }
            }
        } else {
            val list = items?.takeIf { it.isNotEmpty() }
            list?.let {
                this.items.addAll(it)
            }
        }
        notifyDataSetChanged()
    }

    inner class PaymentMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout root must be a PaymentItemView, otherwise this cast throws.
         */
        val paymentItemView: PaymentItemView = itemView as PaymentItemView

        init {
            // itemClickListener is read at click time, so a listener set after the holder was
            // created still gets the clicks.
            paymentItemView.setOnPiItemClickListener(PaymentItemView.OnPiItemClickListener<Int> { itemClickListener?.onPiItemClick(it) })
        }
    }
}
