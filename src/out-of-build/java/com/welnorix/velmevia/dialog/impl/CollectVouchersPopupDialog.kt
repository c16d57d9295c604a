/*
 * Shows a dialog that cannot be cancelled, listing unclaimed vouchers, and lets the user collect
 * them one by one. A tap acts on the item's status: null or 1 marks it 2 and asks the dialog
 * listener to collect it, 3 shows the validity period, and 4 opens the coupon screen and closes
 * the dialog. The caller reports the collect result through collectFailure or collectSuccess. Each
 * of these finds the item by exchangeCodeId and refreshes it with the "action" payload.
 * VouchersAdapter has a full bind and a payload bind that touches only the collected flag and the
 * action view, and VoucherSpacingDecoration adds space below the last item of longer lists.
 */
package com.welnorix.velmevia.dialog.impl

import analytics.AdvertisementTracker
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.velmevia.api.response.PreBuildRedeemCode
import com.welnorix.velmevia.api.response.RedeemCode
import com.welnorix.velmevia.bean.UnclaimedVouchers
import com.welnorix.velmevia.coupon.MyCouponActivity
import com.welnorix.velmevia.dialog.BasePopupDialog
import app.lifecycle.util.PopupDialogManager
import com.welnorix.velmevia.utils.dpToPxInt
import com.welnorix.velmevia.utils.hideView
import com.welnorix.velmevia.utils.showView
import com.welnorix.velmevia.widget.TicketActionView
import common.R as CommonR
import databinding.DialogCollectVouchersBinding
import databinding.VoucherItemBinding
import formatting.CouponUtils
import formatting.PriceFormatter
import velmevia.CollectingState
import velmevia.R
import h8.b_2
import toast.ToastHelper
import ui.DrawableFactory
import ui.bindClick

/**
 * Item status drives the UI: null and 1 both count as collectable, 2 is set while a collect is in
 * flight, 4 is set on success and shows the collected flag, and 3 only triggers a validity toast.
 */
internal class CollectVouchersPopupDialog(context: Context, private val unclaimedVouchers: UnclaimedVouchers) :
    BasePopupDialog(context) {
    private var vouchersAdapter: VouchersAdapter? = null

    override fun initView() {
        // Neither back nor a touch outside closes it; only the cancel button or a tap on a
        // status-4 item dismisses it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val vouchers = unclaimedVouchers.vouchers
        val binding = DialogCollectVouchersBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Container height grows with the count: 1 voucher gives 152dp, 2 give 232dp, and 3 or
        // more are capped at 282dp so the list scrolls. An empty list also falls into the 282dp
        // case.
        when(vouchers.size) {
            1 -> {
                val layoutParams = binding.vouchersContainer.layoutParams
                layoutParams.height = dpToPxInt(152)
                binding.vouchersContainer.layoutParams = layoutParams
            }
            2 -> {
                val layoutParams = binding.vouchersContainer.layoutParams
                layoutParams.height = dpToPxInt(232)
                binding.vouchersContainer.layoutParams = layoutParams
            }
            else -> {
                val layoutParams = binding.vouchersContainer.layoutParams
                layoutParams.height = dpToPxInt(282)
                binding.vouchersContainer.layoutParams = layoutParams
            }
        }

        binding.vouchersList.layoutManager = LinearLayoutManager(context)
        val adapter = VouchersAdapter().apply {
            P0(vouchers)
            R0 { itemAdapter, _, position ->
                val item = itemAdapter.o0(position) as PreBuildRedeemCode
                when (item.status) {
                    null, 1 -> {
                        // Because status 2 matches no branch, further taps on this item are
                        // ignored until collectFailure or collectSuccess changes it.
                        item.status = 2
                        // collectFailure and collectSuccess refresh with the same "action"
                        // payload.
                        notifyItemChanged(position, "action")
                        popupDialogListener?.let {
                            // collectingVoucher tells the listener which item was tapped; it is
                            // set only when a listener exists.
                            unclaimedVouchers.collectingVoucher = item
                            it.onCollectRequested(
                                this@CollectVouchersPopupDialog,
                                unclaimedVouchers
                            )
                        }
                        // The collect is tracked with the item's id whether or not a listener is
                        // set.
                        AdvertisementTracker.instance().trackCollect(item.exchangeCodeId)
                    }

                    3 -> {
                        ToastHelper.show(
                            context.getString(R.string.voucherValidityPeriod, item.validityPeriod)
                        )
                    }

                    4 -> {
                        MyCouponActivity.start(context)
                        dismiss()
                    }
                }
            }
        }
        vouchersAdapter = adapter
        binding.vouchersList.adapter = adapter
        // Bottom spacing is added only for three or more vouchers, the same case that uses the
        // largest container height.
        if (vouchers.size >= 3) {
            binding.vouchersList.h(VoucherSpacingDecoration(vouchers))
        }

        binding.ivCancel.bindClick {
            // trackCollect receives null here instead of an id, and the dismissal goes through the
            // manager's current dialog.
            AdvertisementTracker.instance().trackCollect(null)
            popupsManager?.dismissCurrentDialog()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sets the shared collecting flag when shown, then tracks exposure for each voucher whose
        // exchangeCodeId is non-null.
        CollectingState.setCollecting(true)
        unclaimedVouchers.vouchers.forEach {
            it.exchangeCodeId?.toLong()?.also { id ->
                AdvertisementTracker.instance().trackExposure(id)
            }
        }
    }

    /**
     * Resets the passed object to status 1 so it can be collected again, then refreshes the first
     * adapter item with the same exchangeCodeId; the return leaves collectFailure itself after
     * that first match.
     */
    fun collectFailure(preBuildRedeemCode: PreBuildRedeemCode) {
        preBuildRedeemCode.status = 1
        vouchersAdapter?.c0()?.forEachIndexed { index, voucher ->
            if (voucher.exchangeCodeId == preBuildRedeemCode.exchangeCodeId) {
                vouchersAdapter?.notifyItemChanged(index, "action")
                return
            }
        }
    }

    /**
     * 领取成功
     */
    fun collectSuccess(redeemCode: RedeemCode) {
        // Copies code and description from the result onto the first item with the same
        // exchangeCodeId and marks it 4; an unmatched id changes nothing.
        vouchersAdapter?.c0()?.forEachIndexed { index, item ->
            if (item.exchangeCodeId == redeemCode.exchangeCodeId) {
                item.code = redeemCode.code
                item.status = 4
                item.description = redeemCode.description
                vouchersAdapter?.notifyItemChanged(index, "action")
                return
            }
        }
    }

    internal class VouchersAdapter :
        b_2<PreBuildRedeemCode, BaseViewHolder>(R.layout.voucher_item) {
        init {
            L(R.id.voucherItemId)
        }

        /**
         * Full bind: sets the text, price, type icon and validity line, the collected flag and the
         * action state.
         */
        override fun V(holder: BaseViewHolder, item: PreBuildRedeemCode) {
            val binding = VoucherItemBinding.bind(holder.itemView)

            binding.tvTaskName.text = item.taskName
            binding.tvPrice.text = PriceFormatter.format(item.currency, item.price)

            binding.tvSpecifyType.background = DrawableFactory.createBackground(
                b0(),
                android.R.color.transparent,
                2f,
                0.5f,
                R.color.ticketStroke
            )
            binding.tvSpecifyType.text =
                CouponUtils.describe(
                    item.specifyType,
                    PriceFormatter.format(item.currency, item.useAmount),
                    item.useThreshold
                )

            binding.ivValidAlert.hideView()

            // FIX_MONEY vouchers show the amount and threshold label, and every other codeType
            // shows a date line instead. For example, a percent voucher with startTime set shows
            // the use-from text in the secondary colour and skips the expiry alert.
            if (item.codeType == "FIX_MONEY") {
                binding.ivTypeIcon.setImageResource(R.drawable.ticketFixMoney)
                binding.tvSpecifyType.showView()
                binding.tvTicketValid.hideView()
            } else {
                binding.ivTypeIcon.setImageResource(R.drawable.ticketPercent)
                binding.tvSpecifyType.hideView()
                binding.tvTicketValid.showView()
                if (!item.startTime.isNullOrEmpty()) {
                    binding.tvTicketValid.text = String.format(b0().getString(R.string.velmevia_use_from) ,item.startTime)
                    binding.tvTicketValid.setTextColor(b0().getColor(CommonR.color.textSecondary))
                } else {
                    // Without a start time, the alert text, colour and icon appear only when
                    // CouponUtils asks for them; otherwise the valid-till date is shown.
                    if (CouponUtils.needsValidAlert(item)) {
                        binding.tvTicketValid.text = CouponUtils.validAlertText(item)
                        binding.tvTicketValid.setTextColor(Color.parseColor("#FFFFF159"))
                        binding.ivValidAlert.showView()
                    } else {
                        binding.tvTicketValid.text = String.format(b0().getString(R.string.velmevia_valid_till) ,item.validityPeriod)
                        binding.tvTicketValid.setTextColor(b0().getColor(CommonR.color.textSecondary))
                    }
                }
            }

            if (item.status == 4) {
                binding.ivCollectFlag.showView()
            } else {
                binding.ivCollectFlag.hideView()
            }

            // A null status is displayed as 1, matching the click handler, which treats null as
            // collectable.
            binding.ticketActionView.setState(item.status ?: 1)
        }

        /**
         * Payload bind: refreshes only the collected flag and the action state and leaves text and
         * icons as the last full bind set them.
         */
        override fun W(
            holder: BaseViewHolder,
            item: PreBuildRedeemCode,
            payloads: List<Any>
        ) {
            // The flag is hidden unless status is 4.
            holder.setGone(R.id.ivCollectFlag, item.status != 4)
            val ticketActView = holder.getView<TicketActionView>(R.id.ticketActionView)
            ticketActView.setState(item.status ?: 1)
        }
    }

    /**
     * Keeps the list the dialog was built with, so the last position is judged against that list's
     * size.
     */
    internal class VoucherSpacingDecoration(private val vouchers: List<PreBuildRedeemCode>) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // 如果当前 item 是最后一个，添加底部额外间距
            val itemPosition: Int = parent.f0(view)
            // With 5 vouchers, only position 4 gets an extra 30dp at the bottom.
            if (itemPosition == vouchers.size - 1) {
                outRect.bottom += dpToPxInt(30)
            }
        }
    }
}
