/*
 * Lists coupons in a dialog and lets the user collect one by tapping a child view in its row,
 * which hands that coupon to the collect callback. The adapter is created with the dialog. This
 * means submitCoupons, removeCoupon and updateCoupon can work on the list before the view exists,
 * while the binding exists only after onCreate. Collecting a coupon changes its status to loading
 * on the same Coupon object, and updateCoupon later copies a result's fields onto that object and
 * refreshes its row. Lifecycle handling matches the other coupon dialogs: the dialog observes an
 * owner and dismisses itself when the owner is destroyed.
 */
package com.welnorix.velmevia.coupon

import aj.CollectCouponAdapter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import bj.CollectCouponBinding

import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.utils.dpToPxPrecise

import com.welnorix.geniex.R.color as ColorRes
import com.welnorix.geniex.R.style as DialogStyles
import si.NavigationHub
import app.support.UserSession

import ug.DrawableFactory
import ui.bindClick

class CollectCouponDialog(
    context: Context,
    private val coupons: List<Coupon>,
    private var lifecycleOwner: LifecycleOwner? = null,
    private val collect: (Coupon) -> Unit,
) : Dialog(context, DialogStyles.transparent_dialog), LifecycleEventObserver {
    private val adapter = CollectCouponAdapter()
    private lateinit var binding: CollectCouponBinding

    /**
     * The context becomes the owner only when it is one and the constructor received null.
     */
    init {
        if (context is LifecycleOwner && lifecycleOwner == null) {
            lifecycleOwner = context
        }
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollectCouponBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // rounded top corners only
        binding.container.background = DrawableFactory.createRoundedDrawable(
            context,
            ColorRes.dialog_background,
            12.dpToPxPrecise(),
            12.dpToPxPrecise(),
            0f,
            0f,
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // With no item animator, notifyItemChanged rebinds a row without playing a change
        // animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter.also {
            // The rows show the constructor's Coupon objects, so a status changed on one of those
            // objects appears once its row is notified.
            it.submitList(coupons)
            it.setOnItemChildClickListener { _, _, position ->
                if (!UserSession.isLoggedIn()) {
                    NavigationHub.getNavigationHandler()?.navigate(context, "geniex://app/login", "page")
                    return@setOnItemChildClickListener
                }
                adapter.getItemOrNull(position)?.let { coupon ->
                    if (coupon.couponTaskReceiveStatus == "TO_BE_COLLECTED") {
                        collect.invoke(coupon)
                        coupon.couponTaskReceiveStatus = "LOADING"
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
        binding.ivClose.bindClick {
            dismiss()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                lifecycleOwner?.lifecycle?.removeObserver(this)
                dismiss()
            }

            else -> {}
        }
    }

    fun submitCoupons(list: List<Coupon>) {
        adapter.submitList(list)
    }

    /**
     * Finds the coupon's adapter position and refreshes that row. A position of -1 means the
     * coupon is not in the list, and nothing happens.
     */
    fun removeCoupon(coupon: Coupon) {
        adapter.getItemPosition(coupon).let {
            if (it > -1) {
                adapter.notifyItemChanged(it)
            }
        }
    }

    fun updateCoupon(old: Coupon, new: Coupon) {
        // The fields are copied onto old before the position check. A coupon that is not in the
        // list is still updated, but no row is refreshed.
        adapter.getItemPosition(old).let {
            old.receiveQuantity = new.receiveQuantity
            old.couponRecordId = new.couponRecordId
            old.couponTaskReceiveStatus = new.couponTaskReceiveStatus
            if (it > -1) {
                adapter.notifyItemChanged(it)
            }
        }
    }

}
