/*
 * Popup listing coupons the user has just collected. initView checks that every required child
 * view exists, sizes a background to the coupon count, mirrors it for right-to-left layouts and
 * fills a vertical list through CouponItemProvider. A tapped coupon goes to useCoupon and closes
 * the dialog on success. The my-vouchers button opens a redeem or login screen, and the close
 * button dismisses the dialog. The decoded background bitmap is recycled when the window detaches.
 */
package com.welnorix.velmevia.dialog.impl

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import accumulate.ui.AccumulateUi
import adapter.CouponBackgroundDrawable
import app.coupon.adapter.CouponItemProvider
import app.dispatch2.useCoupon
import app.overlay.Logger2
import app.support.SupportNavigator
import app.support.UserSession
import com.google.android.material.datepicker.i_2
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.dialog.BasePopupDialog
import common.ActivityTracker
import eventtracking.Analytics
import listadapter.BaseAdapter2
import listadapter.items
import workmanager.throttledActionClick

class CollectedCouponsPopupDialog(context: Context , @JvmField val coupons: List<Coupon>) : BasePopupDialog(context) {
	companion object {

		private fun onCloseClicked(dialog: CollectedCouponsPopupDialog, view: View) {
			dialog.dismiss()
		}

		private fun onMyVouchersClicked(dialog: CollectedCouponsPopupDialog , view: View) {
			// Logged-in users go to the redeem route and everyone else to login. A route absent
			// from SupportNavigator.map throws before the try block, so in that case the dialog
			// stays open.
			val shopUrl = if (UserSession.instance.loggedIn)  {
				"/gotti/redeem/code"
			} else {
				"/account/login"
			}
			val app = SupportNavigator.app
			val target = SupportNavigator.map[shopUrl] ?: throw IllegalArgumentException("path not found")
			val intent = Intent(app, target)
			try {
				val current = ActivityTracker.getInstance().topContext()
				// Without a tracked top context, the intent starts from the application context,
				// which Android allows only with FLAG_ACTIVITY_NEW_TASK.
				if (current == null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					app.startActivity(intent)
				} else {
					current.startActivity(intent)
				}
			} catch (e: Throwable) {
				// a failed navigation still closes the dialog
			}
			dialog.dismiss()
		}

		private fun onItemClicked(context: Context, dialog: CollectedCouponsPopupDialog, adapter: BaseAdapter2, view: View, position: Int) {
			val coupon = adapter.items.getOrNull(position)
			// The dialog closes only when useCoupon reports success and stays open otherwise.
			if (useCoupon(context, coupon as Coupon)) {
				dialog.dismiss()
			}
		}
	}

	private var vouchersAdapter:  CouponItemProvider? = null

	/**
	 * Width is fixed at 300dp and height grows with the list: 0 or 1 coupon gives 258dp, 2 gives
	 * 342dp, and 3 or more, for example 5, gives 416dp.
	 */
	private fun getEmptyBitmap(couponsSize: Int) = Bitmap.createBitmap(
		AccumulateUi.intDpToPixels(300) ,
		when (couponsSize) {
				0 ,
				1 -> AccumulateUi.intDpToPixels(258)
				2 -> AccumulateUi.intDpToPixels(342)
				else -> AccumulateUi.intDpToPixels(416)
			}
		,
		Bitmap.Config.RGB_565,
	)


	override fun initView() {
		// Neither the back key nor outside taps dismiss the dialog; it closes through its own
		// buttons or a successful coupon use.
		this.setCancelable(false)
		this.setCanceledOnTouchOutside(false)
		val view = LayoutInflater.from(context).inflate(
			R.layout.velmevia_dialog_collected_coupon ,
			null ,
			false ,
		)
		var missingId = R.id.iv_bg
		val ivBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
		if (ivBg != null) {
			missingId = R.id.iv_bg_bottom
			val ivBgBottom = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg_bottom)
			if (ivBgBottom != null) {
				missingId = R.id.iv_bg_middle
				val ivBgMiddle = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg_middle)
				if (ivBgMiddle != null) {
					missingId = R.id.iv_close
					val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
					if (ivClose != null) {
						missingId = R.id.iv_gift
						if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_gift) != null) {
							missingId = R.id.iv_my_vouchers
							val ivMyVouchers = ViewBindings.findChildViewById<TextView>(view, R.id.iv_my_vouchers)
							if (ivMyVouchers != null) {
								missingId = R.id.rvCoupon
								val rvCoupon = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvCoupon)
								if (rvCoupon != null) {
									this.setContentView(view as ConstraintLayout)

									val resources = context.resources
									// The drawable wraps a blank RGB_565 bitmap sized by
									// getEmptyBitmap, then receives the decoded background art as
									// its bitmap, which onDetachedFromWindow later recycles.
									ivBg.setImageDrawable(
										CouponBackgroundDrawable(
											BitmapDrawable(
												resources,
												this@CollectedCouponsPopupDialog.getEmptyBitmap(this@CollectedCouponsPopupDialog.coupons.size),
											)
										)
										.apply{
											this.bitmap = BitmapFactory.decodeResource(
												context.resources,
												R.drawable.velmevia_collected_coupon_dialog_bg ,
											)
										}
									)
									// All three background layers are flipped horizontally so the
									// art mirrors along with right-to-left text.
									if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
										ivBg.scaleX = -1F
										ivBgMiddle.scaleX = -1F
										ivBgBottom.scaleX = -1F
									}

									rvCoupon.layoutManager = LinearLayoutManager(
										context ,
										RecyclerView.VERTICAL ,
										false ,
									)

									val vouchersAdapter = CouponItemProvider(
										resourceId = R.layout.velmevia_layout_collected_coupon_item
									)
									// One ContextWrapper layer is unwrapped so that useCoupon
									// receives the underlying context.
									val baseContext = (context as? ContextWrapper)?.baseContext ?: context
									vouchersAdapter.setData(this.coupons)
									vouchersAdapter.clickHandler = { adapter, itemView, position ->
										onItemClicked(baseContext, this, adapter, itemView, position)
									}
									this.vouchersAdapter = vouchersAdapter

									rvCoupon.adapter = vouchersAdapter
									rvCoupon.addItemDecoration(
										i_2(this@CollectedCouponsPopupDialog) ,
									)
									ivMyVouchers.throttledActionClick { onMyVouchersClicked(this@CollectedCouponsPopupDialog, it) }
									ivClose.throttledActionClick { onCloseClicked(this@CollectedCouponsPopupDialog, it) }
									return
								}
							}
						}
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// This event is sent each time the window attaches, not once per dialog instance.
		Analytics.track("g_refresh", 4)
	}

	override fun onDetachedFromWindow() {
		val background = this.findViewById<ImageView>(R.id.iv_bg)?.drawable as? CouponBackgroundDrawable
		if (background != null) {
			// The isRecycled check prevents recycling the bitmap twice, and clearing the field
			// stops later detaches from touching the freed bitmap.
			if (background.bitmap != null && !background.bitmap!!.isRecycled) {
				Logger2.logTagged("velmevia", "the dstBitmap recycle")
				background.bitmap?.recycle()
				background.bitmap = null
			}
		}
		super.onDetachedFromWindow()
	}
}
