/*
 * Pushes view-model emissions into the pay screen. Depending on the mode, it fills the pay method
 * or sku lists, redraws the price breakdown, shows an advertisement banner, styles the voucher
 * entry from coupon counts, reports a coupon claim, or opens a sheet or dialog from a one-shot
 * event. Each mode casts the incoming value to its own type, so an updater must be attached only
 * to data of that type. All modes write to the same activity binding. Modes 2 and 4 both touch
 * voucherText: mode 2 toggles its visibility, and mode 4 sets its text and style.
 */
package app.pay

import accumulate.ui.dpToPx
import accumulate.ui.hide
import accumulate.ui.show
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import app.velmevia.api.ApiException
import app.support.SupportNavigator
import app.util3.ViewFinder
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.CouponUse
import com.welnorix.velmevia.api.response.PayType
import com.welnorix.velmevia.pay.PayActivity
import km.Analytics
import state.BooleanState

/**
 * Updates the pay screen from view-model data; [type] selects which update runs.
 */
class PayScreenUpdater(
    private val activity: PayActivity,
    private val type: Int
) : Function1<Any?, Unit> {

    /**
     * Any type outside 0 to 5 falls into the event branch at the end.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // A null list is ignored, so the adapter keeps its previous data.
                val list = p1 as List<PayType>?
                if (list != null) {
                    activity.payMethodAdapter.setList(list)
                    // Selection is rerun with -1 after every pay method list replacement.
                    activity.selectPayType(-1)
                }
            }
            1 -> {
                val list = p1 as List<Sku>?
                if (list != null) {
                    activity.skuAdapter.setList(list)
                }
            }
            2 -> {
                val state = p1 as PayUiState
                val binding = activity.binding
                // A price state hides the empty view and dismisses the loading dialog, so showing
                // prices also ends any pending load shown by the order status handler.
                binding.emptyView.hide()
                activity.dialog.dismiss()

                val totalSaveDiscountPrice = state.totalSaveDiscountPrice
                // One nullable value drives four views together. When present, the coupon row, its
                // label and both save texts show the same amount; when absent, all four are
                // hidden.
                if (totalSaveDiscountPrice != null) {
                    binding.couponRow.show()
                    binding.saveText.show()
                    binding.saveTextBottom.show()
                    binding.couponLabel.show()
                    binding.couponOffText.setText(
                        activity.getString(
                            R.string.velmevia_off_c,
                            totalSaveDiscountPrice
                        )
                    )
                    binding.saveText.setText(
                        activity.getString(R.string.velmevia_save) + " " + totalSaveDiscountPrice
                    )
                    binding.saveTextBottom.setText(
                        activity.getString(R.string.velmevia_save) + " " + totalSaveDiscountPrice
                    )
                } else {
                    binding.couponLabel.hide()
                    binding.couponRow.hide()
                    binding.saveText.hide()
                    binding.saveTextBottom.hide()
                }

                val activityDiscountPrice = state.activityDiscountPrice
                if (activityDiscountPrice != null) {
                    // Discounts are shown with a leading minus, so "5.00" is displayed as "-5.00".
                    binding.activityDiscountText.setText("-".plus(activityDiscountPrice))
                    binding.activityDiscountRow.show()
                } else {
                    binding.activityDiscountRow.hide()
                }

                val couponDiscountPrice = state.couponDiscountPrice
                // The coupon discount and voucherText swap places, so exactly one of them is
                // visible after this step.
                if (couponDiscountPrice != null) {
                    binding.couponDiscountText.setText("-".plus(couponDiscountPrice))
                    binding.couponDiscountText.show()
                    binding.voucherText.hide()
                } else {
                    binding.voucherText.show()
                    binding.couponDiscountText.hide()
                }

                val finalPaymentPrice = state.finalPaymentPrice
                // A missing price clears the text to empty instead of leaving the previous value
                // on screen.
                binding.payPriceText.setText(finalPaymentPrice ?: "")
                binding.payPriceText2.setText(finalPaymentPrice ?: "")
                binding.originPriceText.setText(state.originPrice ?: "")
            }
            3 -> {
                val advertisement = p1 as Advertisement?
                val name = advertisement?.advertisementName ?: advertisement?.description
                val adImageUrl = advertisement?.adImageUrl
                if (name == null && adImageUrl == null) {
                    activity.binding.adContainer.hide()
                } else {
                    val binding = activity.binding
                    binding.adContainer.show()

                    val fillColor = activity.getColor(R.color.md_theme_surfaceContainer)
                    // The background is rebuilt on every emission with 8dp corners and the
                    // surfaceContainer fill.
                    val drawable = a0.k_2.h(0)
                    drawable.setCornerRadius(8.0f.dpToPx())
                    drawable.setColor(fillColor)
                    binding.adContainer.setBackground(drawable)

                    // Image request for the ad picture
                    val adImage = binding.adImage
                    // The request is built on f9.e_2 with the ad URL and the coupon hint drawable,
                    // passed to both f9.k_2.a and f9.k_2.d. It is then handed to the loader
                    // obtained from p8.u_2.a.
                    val loader = p8.u_2.a(adImage.context)
                    val builder = f9.e_2(adImage.context)
                    builder.c = adImageUrl
                    f9.k_2.e(builder, adImage)
                    f9.k_2.a(builder, R.drawable.velmevia_ic_coupon_hint)
                    f9.k_2.d(builder, R.drawable.velmevia_ic_coupon_hint)
                    val request = builder.a()
                    (loader as p8.r).a(request)

                    // The name is written only when it differs from the shown text. A null name
                    // never equals the text string, so it is always written.
                    if (binding.adName.text.toString() != name) {
                        binding.adName.setText(name)
                    }
                }
            }
            4 -> {
                val useCount = p1 as CouponUse?
                val voucherText = activity.binding.voucherText
                // The voucher entry is marked when either list is non-empty, and null lists count
                // as empty.
                val shouldMark =
                    useCount != null && (
                        useCount.availableList.isNullOrEmpty() == false ||
                        useCount.waitReceiveList.isNullOrEmpty() == false
                    )
                if (shouldMark) {
                    applyGradientVoucherStyle(voucherText)

                    // The available count takes priority. With 2 available and 3 waiting, the text
                    // reads from the available plural with 2. The waiting count is used only when
                    // the available list is null or empty.
                    var shown = false
                    val availableList = useCount?.availableList
                    if (availableList != null) {
                        val count = availableList.size
                        if (count > 0) {
                            voucherText.setText(
                                voucherText.resources.getQuantityString(
                                    R.plurals.velmevia_vouchers_available, count, count
                                )
                            )
                            shown = true
                        }
                    }

                    if (!shown) {
                        val waitReceiveList = useCount?.waitReceiveList
                        if (waitReceiveList != null) {
                            val count = waitReceiveList.size
                            if (count > 0) {
                                voucherText.setText(
                                    voucherText.resources.getQuantityString(
                                        R.plurals.velmevia_vouchers_be_claimed, count, count
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // When no coupon is usable, the text is plain and the gradient style is
                    // undone, so a previously marked entry reverts.
                    voucherText.setText(activity.getString(R.string.velmevia_no_vouchers_available))
                    resetVoucherStyle(voucherText)
                }

                // Tracking happens for every non-null value, even when both lists are empty.
                useCount?.let {
                    Analytics.track("update_voucher", it)
                }
            }
            5 -> {
                val result = p1 as Result<Any>
                // On success, the coupon code is tracked, or an empty string when the result holds
                // null. The result value must be a Coupon or null, otherwise the cast throws.
                if (!result.isFailure) {
                    val coupon = result.getOrNull() as Coupon?
                    Analytics.track("select_voucher", coupon?.couponCode ?: "")
                    val string = activity.getString(
                        R.string.velmevia_successfully_collected3
                    )
                    try {
                        qg.j_2.g(string)
                    } catch (e: Throwable) {
                        // toast failures are ignored
                    }
                } else {
                    val exception = result.exceptionOrNull()
                    // Only an ApiException with a message reaches the user; other failures pass
                    // silently.
                    if (exception is ApiException) {
                        val message = exception.message
                        if (message != null) {
                            try {
                                qg.j_2.g(message)
                            } catch (e: Throwable) {
                                // toast failures are ignored
                            }
                        }
                    }
                }
            }
            else -> {
                // The event value is read as Int?. A value of 1 opens bottom sheet 14 with the
                // selected text and sku list. A value of 2 opens the buy-friend dialog only when
                // otherAccount exists. Any other value does nothing.
                val event = p1 as BooleanState
                val eventType = event.value as Int?
                if (eventType == 1) {
                    SupportNavigator.instance.showBottomSheetWithResult(
                        14,
                        Pair(activity.viewModel.selectedText, activity.viewModel.skuList)
                    )
                } else if (eventType == 2) {
                    val otherAccount = activity.viewModel.otherAccount
                    if (otherAccount != null) {
                        ViewFinder.buyFriendDialog(
                            activity,
                            otherAccount,
                            activity.getString(R.string.velmevia_buy_friend_dialog_title),
                            activity.getString(R.string.velmevia_free_data),
                            PayActivityLambda(activity, 5)
                        ).show()
                    }
                }
            }
            
        }
    }
    /**
     * Gives the voucher entry a two-colour gradient from top-right to bottom-left with 2dp
     * corners, and white bold 12sp text without font padding.
     */
    private fun applyGradientVoucherStyle(view: TextView) {
        val shape = GradientDrawable()
        shape.cornerRadius = 2.0f.dpToPx()
        shape.orientation = GradientDrawable.Orientation.TR_BL
        shape.colors = intArrayOf(Color.parseColor("#FFFF1745"), Color.parseColor("#FFE100FF"))
        view.setBackground(shape)
        view.setIncludeFontPadding(false)
        view.setTextSize(12f)
        view.setTextColor(Color.WHITE)
        view.setTypeface(null, Typeface.BOLD)
    }

    /**
     * Restores the plain look but keeps the 12sp size, so switching styles never changes the text
     * size.
     */
    private fun resetVoucherStyle(view: TextView) {
        view.setBackground(null)
        view.setIncludeFontPadding(true)
        view.setTextSize(12f)
        view.setTextColor(Color.parseColor("#FF424F65"))
        view.setTypeface(null, Typeface.NORMAL)
    }
}
