/*
 * Shows one coupon's details in a popup that ignores touches outside it, filling name, value, HTML
 * description, optional code, a validity line and tags from the Coupon it was given. The validity
 * line picks one of three cases: not started yet, counting down (with an alert icon), or a plain
 * valid-till text. The action view hands the coupon to routeCouponUse with a callback that
 * notifies popupDialogListener, and it closes the popup only when that call returns true. The
 * other buttons close the popup, some after opening a coupon screen.
 */
package com.welnorix.velmevia.dialog.impl

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.coupon.FreeCouponActivity
import com.welnorix.velmevia.coupon.MyCouponActivity
import com.welnorix.velmevia.dialog.BasePopupDialog
import com.welnorix.velmevia.utils.hideView
import com.welnorix.velmevia.utils.renderTagViews
import com.welnorix.velmevia.utils.routeCouponUse
import com.welnorix.velmevia.utils.showView
import databinding.CouponDetailedBinding
import helper.formatCountdown
import helper.formatValue
import helper.hasCouponCode
import helper.isCountingDown
import helper.isStarted
import helper.tagList
import res.R
import androidx.core.text.HtmlCompat as TextFormatter
import ui.DrawableFactory
import ui.noDoubleClick

class CouponDetailedPopupsDialog(context: Context, private val coupon: Coupon) :
    BasePopupDialog(context) {

    override fun initView() {
        setCanceledOnTouchOutside(false)

        val binding = CouponDetailedBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.container.background = DrawableFactory.roundedRect(Color.parseColor("#ffffff"), 8f)

        binding.tvCouponName.text = coupon.couponName
        binding.tvValue.text = coupon.formatValue(16, 18)
        binding.tvDesc.text = TextFormatter.fromHtml(coupon.couponDesc.orEmpty(), 63)
        binding.tvCode.text = String.format(context.getString(R.string.velmevia_code), coupon.couponCode)
        // The code text is always filled; whether it is seen depends only on hasCouponCode.
        binding.tvCode.isVisible = coupon.hasCouponCode()

        // Hidden first so that only the countdown branch below can show the alert icon.
        binding.ivValidAlert.hideView()
        // The not-started check comes first, so a coupon that has not started shows its start time
        // even if a countdown value is present.
        if (!coupon.isStarted()) {
            val usage = context.getString(R.string.velmevia_use_from)
            binding.tvValidity.text = String.format(usage, coupon.useStartTime)
        } else if (isCountingDown(coupon.expireCountdown)) {
            binding.tvValidity.text = formatCountdown(coupon.expireCountdown)
            binding.ivValidAlert.showView()
        } else {
            val availability = binding.root.context.getString(R.string.velmevia_valid_till)
            binding.tvValidity.text = String.format(availability, coupon.validityText)
        }

        // Each tag is paired with the constant 8, since renderTagViews takes pairs.
        binding.llTags.renderTagViews(coupon.tagList().map { tag ->
            8 to tag
        })

        binding.actionView.run {
            // state 3 while the coupon cannot be used yet, 0 otherwise
            setState(if (!coupon.isStarted()) 3 else 0)
            noDoubleClick {
                // If routeCouponUse returns false, the popup stays open.
                context.routeCouponUse(coupon) { popupDialogListener?.onCouponSelected(this@CouponDetailedPopupsDialog, coupon) }.also { if (it) dismiss() }
            }
        }

        binding.ivCancel.noDoubleClick { dismiss() }
        // Each shortcut starts its screen before dismissing, so the dialog's context is still
        // usable for the start call.
        binding.ivMyVouchers.noDoubleClick {
            MyCouponActivity.start(context)
            dismiss()
        }
        binding.ivGetMoreVouchers.noDoubleClick {
            ContextCompat.startActivity(context, Intent(context, FreeCouponActivity::class.java), null)
            dismiss()
        }
    }
}
