/*
 * Routes clicks through one View.OnClickListener whose kind number picks an action and whose
 * target supplies the object it runs on. onClick casts target to the type that kind expects. It
 * then either calls a method on the target or passes the target and the clicked view to a static
 * handler on the target's class. Kinds with no branch, such as 24, do nothing. Two kinds carry
 * logic of their own here: toggling masking on an input field and opening a redeem detail screen.
 */
package app.ui.click

import action.ViewClickAction
import ads.reward.AdHolder
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import binding.ReadMoreBinding
import com.transsion.widgetsbottomsheet.bottomsheet.OSBaseCloseBottomSheetDialog
import com.transsion.widgetsbottomsheet.bottomsheet.OSBottomSheetContainer
import com.galviza.gcd.sdk.AddBankCardFragment
import com.galviza.gcd.sdk.BankCvvFragment
import com.galviza.gcd.sdk.BankAccountOtpFragment
import com.galviza.gcd.sdk.ChannelDialog
import com.galviza.gcd.sdk.CouponSelectDialog
import com.galviza.gcd.sdk.NoticeDialog
import com.galviza.gcd.sdk.NotificationDialog
import com.galviza.gcd.sdk.OtpVerifyFragment
import com.galviza.gcd.sdk.PaymentPromotionView
import com.galviza.gcd.sdk.PinVerifyFragment
import com.galviza.gcd.sdk.SwitchAccountDialog
import com.galviza.gcd.sdk.ui._page.PayByBankTransferPage
import com.galviza.gcd.sdk.ui._page.ResultPage
import com.galviza.gcd.sdk.ui._page.v2.LoginCheckOtpPage
import com.galviza.gcd.sdk.ui._page.v2.PayV2Page
import com.galviza.gcd.sdk.ui._page.v2.PolymerizationActivity
import com.galviza.gcd.sdk.ui.view.paymethod.BasePaymentItem
import com.welnorix.balance.BalancePayActivity
import com.welnorix.commonui.widget.readmore.ReadMoreTextView
import com.welnorix.geniex.core.api.response.Redeem
import com.welnorix.geniex.core.db.AppMessage
import com.welnorix.geniex.core.notify.NotifyEvent
import com.welnorix.geniex.settings.MessageActivity
import common.EventPoster
import app.util3.ShopHeaderHelper
import app.list2.PointExchangeAdapter
import app.list2.PointExchangeHost
import app.support.SupportNavigator

/**
 * Click listener that runs the action picked by [kind] on [target].
 */
class ClickDispatcherUnreached(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {

    /**
     * target must have the type its kind casts to, or a ClassCastException is thrown. Kinds 24, 28
     * and 29, the ones the program builds, stand in ClickDispatcher (AppClickDispatcher.kt).
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as com.google.android.material.textfield.d_2).t()

            1 -> {
                val holder = target as com.google.android.material.textfield.j_2
                // The cursor position is read before masking is toggled so it can be restored
                // afterwards; if f is null the click does nothing.
                val selectionStart = holder.f?.selectionEnd ?: return
                // Switches between masked and plain text: a PasswordTransformationMethod is
                // removed, and any other method, or none, is replaced by the masking one.
                if (holder.f?.transformationMethod is PasswordTransformationMethod) {
                    holder.f.transformationMethod = null
                } else {
                    holder.f.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // A negative selection end means there is no cursor, so no position is restored;
                // p() runs after the toggle in every case.
                if (selectionStart >= 0) holder.f.setSelection(selectionStart)
                holder.p()
            }

            2 -> AddBankCardFragment.openBankSelector(target as AddBankCardFragment, view)

            3 -> PinVerifyFragment.onCloseClick(target as PinVerifyFragment, view)

            4 -> CouponSelectDialog.dispatchItemClick(target as CouponSelectDialog, view)

            5 -> SwitchAccountDialog.onCloseClick(target as SwitchAccountDialog, view)

            6 -> NotificationDialog.handleOk(target as NotificationDialog, view)

            7 -> BankAccountOtpFragment.onResendClicked(target as BankAccountOtpFragment, view)

            8 -> BankCvvFragment.showCvvHelpDialog(target as BankCvvFragment, view)

            9 -> PaymentPromotionView.dispatchPromotionClick(target as PaymentPromotionView.ItemHolder, view)

            10 -> NoticeDialog.onCloseClickedFor(target as NoticeDialog, view)

            11 -> ChannelDialog.onCloseClick(target as ChannelDialog, view)

            12 -> OtpVerifyFragment.onSendSmsClicked(target as OtpVerifyFragment, view)

            13 -> PayByBankTransferPage.TransferViews.copyAccountNumberOnClick(target as PayByBankTransferPage, view)

            14 -> ResultPage.UiUpdater.onConfirmClick(target as ResultPage, view)

            15 -> (target as ViewClickAction).invoke(view)

            16 -> (target as OSBaseCloseBottomSheetDialog).j()

            17 -> OSBottomSheetContainer.a(target as OSBottomSheetContainer)

            18 -> LoginCheckOtpPage.UiHelper.showOtherChannelDialog(target as LoginCheckOtpPage.UiHelper, view)

            19 -> PayV2Page.PayUi.handleClick(target as PayV2Page.PayUi, view)

            20 -> PolymerizationActivity.onPayClick(target as PolymerizationActivity, view)

            21 -> BasePaymentItem.handleClick(target as BasePaymentItem, view)

            22 -> {
                val redeem = target as Redeem
                val app = SupportNavigator.app
                val path = "/Advertise/point/redeem/detail"
                // The detail screen's class comes from the route map; an unknown path throws
                // IllegalArgumentException out of onClick, since this lookup sits outside the try.
                val cls = (SupportNavigator.routeMap[path]
                    ?: throw IllegalArgumentException("path not found"))
                val intent = Intent(app, cls)
                // The redeem's id is passed to the detail screen as the "id" extra.
                intent.putExtra("id", redeem.id)
                try {
                    // Prefers the view's context, then the helper's current one; only when neither
                    // exists is the application used, and then FLAG_ACTIVITY_NEW_TASK is added
                    // because Android requires it to start an activity from a non-activity
                    // context. Any failure to start the activity is swallowed.
                    val ctx = view.context ?: ShopHeaderHelper.getInstance().currentContext()
                    if (ctx == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        ctx.startActivity(intent)
                    }
                } catch (ignored: Throwable) {
                }
            }

            23 -> {
                val holder = target as AdHolder
                // Clears the container before resetting the holder.
                holder.clearContainer()
                holder.reset()
            }

            // Runs the adapter's stored click action; the clicked view is not passed to it.
            25 -> (target as PointExchangeAdapter).clickAction.invoke()

            26 -> (target as BalancePayActivity).j()

            27 -> {
                val activity = target as MessageActivity
                // Acts like the system back button on the message screen.
                activity.onBackPressed()
            }

        }
    }
}
