/*
 * Popup that shows one advertisement image with a close button. When the model is an
 * Advertisement, it loads the image URL and binds both click handlers. Each tap records a click
 * and dismisses the manager's current dialog; tapping the image also opens the ad landing page
 * when an Activity is reachable. Every attachment to a window reports an exposure.
 */
package com.welnorix.velmevia.dialog.impl

import app.analytics.ActivityAnalytics
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.dispatch2.AdRouter
import app.lifecycle.util.DescribedType
import coil3.load
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.dialog.BasePopupDialog
import workmanager.throttledActionClick

class AdPopupDialog(
	context: Context ,
	private val popupsModel : DescribedType ,
) : BasePopupDialog(context) {


	companion object {
		/**
		 * The Activity comes from the dialog context directly or from one ContextWrapper layer.
		 * Without one, the landing page is skipped, but the click is still tracked and the dialog
		 * is closed.
		 */
		private fun onAdClicked(dialog: AdPopupDialog, view: View) {
			val activity = when (dialog.context) {
				is Activity -> dialog.context as Activity
				is ContextWrapper -> (dialog.context as ContextWrapper).baseContext as? Activity
				else -> null
			}

			if (activity != null) {
				AdRouter.openAdLanding(activity, dialog.popupsModel as Advertisement)
			}

			val ad = dialog.popupsModel as Advertisement
			// A missing id falls back to 0 and a missing name to an empty string; the last
			// argument is false here and true for the close button.
			ActivityAnalytics.trackAdClick(
				ad.marketingPositionId ?: 0,
				ad.id ?: 0,
				ad.advertisementName ?: "",
				false,
			)

			// This closes whichever dialog the bound manager holds as current; with no manager
			// bound, nothing is dismissed.
			dialog.popupsManager?.currentDialog?.dismiss()
		}
		private fun onCloseClicked(dialog: AdPopupDialog, view: View) {
			val ad = dialog.popupsModel as Advertisement
			ActivityAnalytics.trackAdClick(
				ad.marketingPositionId ?: 0,
				ad.id ?: 0,
				ad.advertisementName ?: "",
				true,
			)
			dialog.popupsManager?.currentDialog?.dismiss()

		}

	}

	override fun initView() {
		this.setCanceledOnTouchOutside(false)
		val view = LayoutInflater.from(context).inflate(R.layout.velmevia_dialog_ad, null, false)
		// missingId tracks the lookup in progress, so the thrown exception names the first absent
		// view.
		var missingId = R.id.iv_ad_image
		val ivAdImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_ad_image)
		if (ivAdImage != null) {
			missingId = R.id.iv_cancel
			val ivCancel = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cancel)
			if (ivCancel != null) {
				this.setContentView(view as FrameLayout)
				(this.popupsModel as? Advertisement?)?.run {
					ivCancel.throttledActionClick { onCloseClicked(this@AdPopupDialog, it) }
					ivAdImage.load(this.adImageUrl)
					ivAdImage.throttledActionClick { onAdClicked(this@AdPopupDialog, it) }
				}
				return
			}
		}
		throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))

	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		(popupsModel as? Advertisement?)?.run {
			// The argument order here is position, name, id, unlike trackAdClick, which takes
			// position, id, name.
			ActivityAnalytics.reportAdExposure(
				this.marketingPositionId ?: 0,
				this.advertisementName ?: "",
				this.id ?: 0,
			)
		}
	}

}
