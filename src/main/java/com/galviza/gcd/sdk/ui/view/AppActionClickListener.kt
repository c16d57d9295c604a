package com.galviza.gcd.sdk.ui.view

import android.content.Intent
import android.content.Context
import android.text.format.DateFormat
import android.widget.CheckedTextView
import analytics.Analytics
import app.analytics.ActivityAnalytics
import app.background.SignInDialog
import app.coupon.adapter.MyCouponAdapter
import app.dispatch2.useCoupon
import app.guide.SimSelectDialog
import app.home.MmkvStore
import app.home.ui.MallFragment
import app.list2.BonusSignInItem
import app.list2.PointExchangeHost
import app.points.PointsCallback
import app.points2.DailySignIn
import app.voucher.VoucherSelector
import com.welnorix.geniex.core.api.response.PointExchangeItem
import com.welnorix.velmevia.api.response.Coupon
import pm.HomeBinding
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.overlay.FragmentHelper
import app.support2.ToastUtils2
import app.ui.compose.CoroutineLauncher
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import com.welnorix.geniex.core.api.response.City
import com.welnorix.geniex.core.api.response.ExchangeInfo
import fillinfo.DataPrefetcher
import workmanager.UiUtils
import com.chad.library.adapter.base.BaseBinderAdapter

/**
 * Click listener of the sites that the program builds with an action: 1 the points sign-in dialog's
 * "grab now" (the points of the last sign-in go to the callback), 2 submits the exchange information
 * form of [FillInformationDialog] (target: its views, argument: the dialog), 4 the SIM choice
 * dialog's "don't ask again" box, 5 runs the wrapped listener (argument) when UiUtils lets the
 * clicked view (target) through, 7 confirms the voucher sheet's choice, 9 uses a collected coupon,
 * 17 closes the shop tab's message bar, 18 exchanges a coins item. The other actions of the merged
 * group stand in ActionClickListenerUnreached.
 */
class ActionClickListener(
  @JvmField val action: Int,
  @JvmField val target: Any?,
  @JvmField val argument: Any?
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (action) {
      1 -> {
        // Passes the points of the most recent sign-in, or 0 when none is marked
        (target as PointsCallback).invoke(
          (argument as SignInDialog).adapter.run {
            for (i in items) {
              when (i) {
                is BonusSignInItem -> {
                  // `continue` skips items that are not marked as the last sign-in, so the first
                  // marked item decides the points passed on.
                  return@run if (i.signIn.isLastSignIn) i.signIn.integralCount else continue
                }
                is DailySignIn -> {
                  return@run if (i.isLastSignIn) i.integralCount else continue
                }
              }
            }
            return@run 0
          }
        )
        (argument as SignInDialog).dismiss()
      }
      2 -> {
        target as DataPrefetcher
        argument as FillInformationDialog
        val userName = target.etName.editableText.toString().trim()
        val phone = target.etPhoneNumber.editableText.toString().trim()
        val address = target.etAddress.editableText.toString().trim()
        val whatsAppAccount = target.etWhatsapp.editableText.toString().trim()
        val remark = target.etNote.editableText.toString().trim()
        val region = argument.viewModel.selectedRegion?.regionName ?: ""
        val city = (argument.viewModel.cityData.value as City?)?.cityName ?: ""

        val result = ExchangeInfo(address, city, phone, region, userName, whatsAppAccount, remark)

        // Checks run in the order name, phone, WhatsApp. Only the first failure shows a toast.
        when {
          !FragmentHelper.isValidName(result.userName) -> {
            val text = argument.getString(R.string.point_name_error_notice)
            try {
              ToastUtils2.show(text)
            } catch (e: Throwable) {
            }
          }
          !FragmentHelper.isValidPhone(result.phoneNumber) -> {
            val text = argument.getString(R.string.point_phone_error_notice)
            try {
              ToastUtils2.show(text)
            } catch (e: Throwable) {
            }
          }
          // An empty WhatsApp account is rejected before the length check with bounds 10 and 13.
          result.whatsAppAccount.isNullOrEmpty() || !FragmentHelper.isLengthInRange(result.whatsAppAccount, 10, 13) -> {
            val text = argument.getString(R.string.invalid_whatsapp_tips)
            try {
              ToastUtils2.show(text)
            } catch (e: Throwable) {
            }
          }
          else -> {
            // Outside address mode the address, region and city checks are skipped entirely. In
            // address mode each failing check shows its own toast and yields false, so nothing is
            // returned and the page stays open.
            if (!argument.isAddressMode || when {
              result.address.isNullOrEmpty() -> {
                val text = argument.getString(R.string.havent_input_address_tips)
                try {
                  ToastUtils2.show(text)
                } catch (e: Throwable) {
                }
                false
              }
              result.region.isNullOrEmpty() -> {
                val text = argument.getString(R.string.havent_selected_region_tips)
                try {
                  ToastUtils2.show(text)
                } catch (e: Throwable) {
                }
                false
              }
              result.city.isNullOrEmpty() -> {
                val text = argument.getString(R.string.havent_selected_city_tips)
                try {
                  ToastUtils2.show(text)
                } catch (e: Throwable) {
                }
                false
              }
              else -> {
                true
              }
            }) {
              Intent().apply {
                putExtra("address", result.address)
                putExtra("city", result.city)
                putExtra("phoneNumber", result.phoneNumber)
                putExtra("region", result.region)
                putExtra("userName", result.userName)
                putExtra("whatsAppAccount", result.whatsAppAccount)
                putExtra("remark", result.remark)
                // Result code 1013 carries these extras. The result is set before closePage so the
                // caller receives it.
                argument.setResult(1013, this)
              }

              CoroutineLauncher.launch(argument.lifecycleScope) {
                result
              }

              argument.closePage()
            }
          }
        }
      }
      4 -> {
        (target as SimSelectDialog).run { radioChecked = !radioChecked }
        (argument as CheckedTextView).isChecked = (target as SimSelectDialog).radioChecked
      }
      5 -> {
        target as View
        argument as View.OnClickListener
        // The wrapped listener runs only when UiUtils.isClickAllowed accepts the target view.
        if (UiUtils.isClickAllowed(target)) {
          argument.onClick(v)
        }
      }
      7 -> {
        // The chosen voucher (null when none is chosen) is tracked, then the sheet closes.
        Analytics.track("confirm_voucher", (target as VoucherSelector).selectedCoupon())
        (argument as () -> Any?).invoke()
      }
      9 -> {
        // Only an adapter in status "GET" reacts to the click.
        if ((target as MyCouponAdapter).status == "GET") {
          useCoupon(v.context, argument as Coupon)
        }
      }
      17 -> {
        target as MallFragment
        argument as HomeBinding
        // Stores today's date as an eight-digit yyyyMMdd stamp under "close_message_mall".
        MmkvStore.getInstance().putString(
          "close_message_mall",
          DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
        )

        // When no ad data is loaded, the click is still tracked with ids 0 and an empty name.
        ActivityAnalytics.trackAdClick(
          target.mallViewModel.advertisementData.value?.marketingPositionId ?: 0L,
          target.mallViewModel.advertisementData.value?.id ?: 0L,
          target.mallViewModel.advertisementData.value?.advertisementName ?: "",
          true)
        argument.adLayout.visibility = View.GONE
      }
      18 -> {
        (target as PointExchangeHost).onExchangeClick.invoke(argument as PointExchangeItem)
      }
      else -> throw IllegalArgumentException("ActionClickListener action $action")
    }
  }
}

/** The same listener group under its R8 name, as the screens that build it by that name do. */
class e_2(action: Int, target: Any?, argument: Any?) : View.OnClickListener by ActionClickListener(action, target, argument)

/** The rows of the sign-in dialog's list (BRVAH's data), under the name action 1 reads them by. */
private val BaseBinderAdapter.items: List<Any> get() = data
