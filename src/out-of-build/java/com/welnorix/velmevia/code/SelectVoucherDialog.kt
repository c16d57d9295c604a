/*
 * Bottom-sheet dialog that lists usable and unusable coupons and hands the picked one to the
 * confirm callback. It observes a lifecycle owner (the one passed in, or else the context if that
 * is one), dismissing on ON_DESTROY and unregistering on window detach. The list and binding are
 * built in onCreate, and VoucherAdapter holds the selection that confirm reads.
 */
package com.welnorix.velmevia.code

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.CouponUse
import com.welnorix.velmevia.utils.dpToPxPrecise
import com.welnorix.velmevia.utils.hideView
import com.welnorix.velmevia.utils.showView
import databinding.DialogSelectVoucherBinding
import helper.DrawableFactory
import helper.setSingleClickListener
import res.AppColorRes
import res.AppStyleRes
import ui.VoucherAdapter

/**
 * 可用于选择的优惠券弹框
 */
class SelectVoucherDialog(
    context: Context,
    private val couponList: CouponUse?,
    private var lifecycleOwner: LifecycleOwner? = null,
    private val onConfirmClickListener: (coupon: Coupon?, dialog: SelectVoucherDialog) -> Unit,
): Dialog(context, AppStyleRes.AppBottomSheetDialogTheme), LifecycleEventObserver {

    private var binding: DialogSelectVoucherBinding? = null

    private val adapter = VoucherAdapter()

    init {
        // An explicitly passed owner takes priority over the context.
        if (context is LifecycleOwner && lifecycleOwner == null) lifecycleOwner = context
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_DESTROY -> { lifecycleOwner?.lifecycle?.removeObserver(this); dismiss() }
            else -> {}
        }
    }

    fun showAtCoupon(coupon: Coupon?) {
        // Dialog.show runs onCreate on first show, so binding and adapter data exist before the
        // scroll below.
        this.show()
        // A null coupon or an unknown code falls back to position 0.
        val targetPosition = adapter.findPosition(coupon?.couponCode) ?: 0
        binding?.rvVoucher?.t1(targetPosition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSelectVoucherBinding.inflate(LayoutInflater.from(context))
        setContentView(binding!!.root)

        binding!!.layoutContent.background = DrawableFactory.createRoundedDrawable(context, AppColorRes.dialog_background, 12.dpToPxPrecise(), 12.dpToPxPrecise(), 0f, 0f)

        // The empty layout shows only when both lists are null or empty; a null couponList counts
        // as empty.
        if (couponList?.availableList.isNullOrEmpty() && couponList?.disableList.isNullOrEmpty()) {
            binding!!.layoutEmpty.root.showView()
            binding!!.rvVoucher.hideView()
        } else {
            binding!!.layoutEmpty.root.hideView()
            binding!!.rvVoucher.apply {
                showView()
                layoutManager = LinearLayoutManager(context)

                val _datasetList = mutableListOf<Any>()
                _datasetList.addAll(couponList?.availableList ?: listOf())

                // 不可用的优惠券前插入一个空字符串作为分隔项
                if (!couponList?.disableList.isNullOrEmpty()) {
                    _datasetList.add("")
                    // The !! relies on the non-empty check just above.
                    _datasetList.addAll(couponList?.disableList!!)
                }

                // Inside apply, plain adapter means the RecyclerView's property, so the dialog's
                // field is qualified here and when assigned below.
                this@SelectVoucherDialog.adapter.P0(_datasetList)

                this@SelectVoucherDialog.adapter.T0 { _, _, position ->
                    this@SelectVoucherDialog.adapter.select(position)
                }
                adapter = this@SelectVoucherDialog.adapter
            }
        }

        binding!!.btnConfirm.setSingleClickListener {
            // Outside apply, adapter is the dialog's field; the selection may be null, and the
            // dialog is passed so the caller decides whether to dismiss.
            onConfirmClickListener(adapter.selectedCoupon(), this)
        }

        binding!!.ivClose.setSingleClickListener {
            dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        // Without this the observer stays registered on an owner that outlives the dismissed
        // dialog.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }
}
