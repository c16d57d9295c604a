package com.galviza.gcd.sdk.ui.view

import android.content.Intent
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

/**
 * Click listener of the sites that the program builds with an action: 2 submits the exchange
 * information form of [FillInformationDialog] (target: its views, argument: the dialog), 5 runs the
 * wrapped listener (argument) when UiUtils lets the clicked view (target) through. The other
 * actions of the merged group stand in ActionClickListenerUnreached.
 */
class ActionClickListener(
  @JvmField val action: Int,
  @JvmField val target: Any?,
  @JvmField val argument: Any?
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (action) {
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

        val result = ExchangeInfo(userName, city, address, region, phone, whatsAppAccount, remark)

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
      5 -> {
        target as View
        argument as View.OnClickListener
        // The wrapped listener runs only when UiUtils.isClickAllowed accepts the target view.
        if (UiUtils.isClickAllowed(target)) {
          argument.onClick(v)
        }
      }
      else -> throw IllegalArgumentException("ActionClickListener action $action")
    }
  }
}
