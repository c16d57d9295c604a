/*
 * Routes clicks from many views through one listener. onClick switches on the integer action and
 * casts target and argument to the types that branch needs. Each branch then does one of four
 * things: calls a static handler on another class, invokes a callback, toggles a checked view, or
 * builds an Intent to a class looked up by route path in SupportNavigator.map. The listener keeps
 * no state between clicks. Several branches swallow every Throwable around the launch, so a failed
 * start leaves the screen unchanged without an error.
 */
package com.galviza.gcd.sdk.ui.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.format.DateFormat
import android.view.View
import android.widget.CheckedTextView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import ads.client.AccountItemBinding
import app.balance.ActionReference
import app.balance.ClickDispatcher
import app.balance.SuspendTask
import adtrack.ActivityAnalytics
import analytics.Analytics
import app.core.AdLoaderHolder
import callbacks.UpgradeAction
import app.dispatch2.CouponUtilsKt
import app.points2.DailySignIn
import app.list2.BonusSignInItem
import app.list2.PointExchangeAdapter
import app.list2.PointExchangeHost
import app.overlay.EventTracker
import app.overlay.FragmentHelper
import home.HomeBinding
import app.ui.compose.CoroutineLauncher
import app.home.ui.MallFragment
import app.coupon.adapter.MyCouponAdapter
import app.coupon.adapter.MyCouponViewModel
import picker.CouponPickerHolder
import app.points.PointsCallback
import prefetch.DataPrefetcher
import app.reward.CouponAdapter
import app.support.SupportNavigator
import app.background.SignInDialog
import app.guide.SimSelectDialog
import sku.AccountScreenState
import app.home.ConnectDialogsKt
import app.support2.ToastUtils2
import workmanager.UiUtils
import app.util3.PointExchangeScreens
import app.util3.ShopHeaderHelper
import views.ViewExtensions

import com.galviza.gcd.sdk.ChannelDialog
import com.galviza.gcd.sdk.PaymentChannelAdapter
import com.galviza.gcd.sdk.http.resp.CommonResult
import com.galviza.gcd.sdk.http.resp.PayResp
import com.galviza.gcd.sdk.http.resp.PaymentFeeDetailBean
import com.galviza.gcd.sdk.ui._page.v2.LoginV2Page
import com.galviza.gcd.sdk.ui._page.v2.PayV2Page
import com.galviza.gcd.sdk.ui._page.v2.PaymentVerifyPage
import com.galviza.gcd.sdk.ui._page.v2.PolymerizationActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import com.welnorix.geniex.asset.AssetsActivity2
import com.welnorix.geniex.core.api.response.City
import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.core.api.response.PointExchangeItem
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.OrderInfo
import com.welnorix.velmevia.api.response.Sku
import com.welnorix.velmevia.coupon.MyCouponActivity

/**
 * One listener class serves many click sites. `action` selects the branch, and `target` and
 * `argument` are cast to whatever types that branch expects, so a wrong pair throws
 * ClassCastException only when the view is clicked.
 * Actions 2 and 5, the ones the program builds, stand in ActionClickListener
 * (AppActionClickListener.kt).
 */
class ActionClickListenerUnreached(
  @JvmField val action: Int,
  @JvmField val target: Any?,
  @JvmField val argument: Any?
) : View.OnClickListener {

  /**
   * Any action without its own branch, including negative values, falls into else and is handled
   * as an order click.
   */
  override fun onClick(v: View) {
    when (action) {
      // Action 0 hands the argument, as a Context, and the clicked view to the layout's static
      // tips-dialog helper.
      0 -> ModelPaymentEarnLayout.showTipsDialog(target as ModelPaymentEarnLayout, argument as Context, v)
      1 -> {
        // Passes the points of the most recent sign-in, or 0 when none is marked
        (target as PointsCallback).invoke(
          (argument as SignInDialog).adapter.run {
            // Items are scanned in adapter order, and the first one flagged isLastSignIn wins;
            // items of other types are skipped. Example: [DailySignIn(last=false),
            // BonusSignInItem(last=true, count=5)] yields 5.
            for (i in items) {
              when (i) {
                is BonusSignInItem -> {
                  // A bonus item keeps its flag and count on its nested signIn, not on itself.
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
      3 -> {
        val holder = target as AdLoaderHolder
        val activity = argument as AssetsActivity2
        val app = SupportNavigator.app
        // A missing route throws IllegalArgumentException out of onClick, since the lookup sits
        // before the try and is not swallowed.
        val cls = SupportNavigator.map["/shop/asset/history"] ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, cls).apply {
          // The history screen gets the pager's current tab index as page, so holder.second must
          // be a ViewPager2 or the cast throws.
          putExtra("page", (holder.second as ViewPager2).currentItem)
        }

        try {
          activity.startActivity(intent)
        } catch (e: Throwable) {
        }
      }
      // The dialog's flag is flipped first and the view copies it, so the checkbox always shows
      // the dialog's state.
      4 -> {
        (target as SimSelectDialog).run { radioChecked = !radioChecked }
        (argument as CheckedTextView).isChecked = (target as SimSelectDialog).radioChecked
      }
      // Here the view holds the state: it toggles, and its new value goes to the dispatcher, so an
      // unchecked view sends true.
      6 -> {
        (target as CheckedTextView).run {
          isChecked = !isChecked
        }
        (argument as ClickDispatcher).invoke((target as CheckedTextView).isChecked)
      }
      7 -> {
        Analytics.track(
          "confirm_voucher",
          (target as CouponPickerHolder).let {
            (it.adapter as CouponAdapter).run {
              // The first entry that is a Coupon with selected == true is tracked; non-Coupon
              // entries are skipped, and null is tracked when none is selected.
              for (coupon in coupons) {
                if (coupon is Coupon && coupon.selected == true) {
                  return@run coupon
                }
              }
              return@run null
            }
          }
        )

        // The smart cast lets argument be invoked directly; the continuation runs whether or not a
        // coupon was found.
        argument as ActionReference
        argument.invoke()
      }

      8 -> {
        target as MyCouponActivity
        val couponCode = (argument as AccountItemBinding).codeEdit
        // A visible ProgressBar in holder.second counts as a request in progress; any other view
        // type counts as idle.
        val visible = target.holder.second.run {
          if (this is ProgressBar) visibility == View.VISIBLE else false
        }

        if (visible) return

        // The keyboard is hidden and focus cleared before the text is read, on both the empty and
        // the non-empty path.
        PointExchangeScreens.hideKeyboard(target)
        couponCode.clearFocus()
        val viewModel = target.viewModel.value as MyCouponViewModel
        val code = couponCode.text.toString()

        if (code.isEmpty()) {
          try {
            ToastUtils2.ensureInitialized()

            // If the string resource cannot be found, the resource id's number is shown as text
            // instead.
            val res = try {
              ToastUtils2.context.resources.getText(R.string.velmevia_please_enter_your_code_here)
            } catch (e: Resources.NotFoundException) {
              R.string.velmevia_please_enter_your_code_here.toString()
            }

            ToastUtils2.show(res)
          } catch (e: Throwable) {
          }
        } else {
          // An empty code only shows the hint; loading is set for a sent code.
          target.holder.setLoading(true)
          viewModel.run {
            runTask(SuspendTask(viewModel, code, null, 6), true)
          }
        }
      }
      9 -> {
        // Only an adapter whose status is exactly "GET" acts on the click; any other status makes
        // the item inert.
        if ((target as MyCouponAdapter).status == "GET") {
          CouponUtilsKt.useCoupon(v.context, argument as Coupon)
        }
      }
      10 -> {
        // Actions 10 to 16 forward to static handlers on payment and login classes. The order of
        // target and argument differs per handler, so the stored pair must match these casts.
        PaymentChannelAdapter.onChannelClicked(target as PaymentChannelAdapter, argument as PaymentChannelAdapter.ChannelViewHolder, v)
      }
      11 -> {
        ChannelDialog.ChannelAdapter.ViewHolder.onItemClick(target as ChannelDialog, argument as ChannelDialog.ChannelItem, v)
      }
      12 -> {
        LoginV2Page.LoginViewController.onNextClick(target as LoginV2Page, argument as LoginV2Page.LoginViewController, v)
      }
      13 -> {
        PayV2Page.Callbacks.onFeeDetailClick(target as PayV2Page, argument as PaymentFeeDetailBean, v)
      }
      14 -> {
        PayV2Page.Callbacks.onPayErrorConfirm(target as CommonResult, argument as PayV2Page, v)
      }
      15 -> {
        PaymentVerifyPage.onErrorConfirmClick(target as PayResp, argument as PaymentVerifyPage, v)
      }
      16 -> {
        PolymerizationActivity.onErrorDialogConfirm(target as CommonResult, argument as PolymerizationActivity, v)
      }
      17 -> {
        target as MallFragment
        argument as HomeBinding
        // Stores today's date as an eight-digit yyyyMMdd string under close_message_mall, then
        // reports the close and hides the ad layout.
        ConnectDialogsKt.getInstance().putString(
          "close_message_mall",
          DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
        )

        // When advertisement data is null, the event is still sent with ids 0 and an empty name.
        ActivityAnalytics.trackAdClick(
          target.mallViewModel.advertisementData.value?.marketingPositionId ?: 0L,
          target.mallViewModel.advertisementData.value?.id ?: 0L,
          target.mallViewModel.advertisementData.value?.advertisementName ?: "",
          true)
        ViewExtensions.hide(argument.adLayout)
      }
      18 -> {
        (target as PointExchangeHost).onExchangeClick.invoke(argument as PointExchangeItem)
      }
      19 -> {
        (target as PointExchangeAdapter).callback.invoke(argument as PointExchangeItem)
      }
      // If onSkuSelected is null, the click does nothing.
      20 -> {
        (target as AccountScreenState).onSkuSelected?.invoke(argument as Sku)
      }
      21 -> {
        val dialog = target as AlertDialog
        val upgradeAction = argument as UpgradeAction
        // A failure while dismissing is ignored, so the upgrade action and the tracking call still
        // run.
        try {
          dialog.dismiss()
        } catch (e: Exception) {
        }
        upgradeAction.invoke()
        EventTracker.trackPopClick("Upgrade Download", "open")
      }
      else -> {
        val info = target as OrderInfo
        val layout = argument as ConstraintLayout
        val app = SupportNavigator.app
        val cls = SupportNavigator.map["/gotti/order/detail"] ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, cls)
        // A null orderNo is sent as an empty string.
        intent.putExtra("orderNo", info.orderNo ?: "")
        var context: Context? = layout.context
        try {
          // Falls back to the current activity, then to the application context
          if (context == null) {
            context = ShopHeaderHelper.getInstance().currentActivity()
          }
          if (context == null) {
            // A start from the application context needs FLAG_ACTIVITY_NEW_TASK because that
            // context has no task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            app.startActivity(intent)
          } else {
            context.startActivity(intent)
          }
        } catch (e: Throwable) {
        }
      }
    }
  }
}
