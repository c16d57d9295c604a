package api

import android.content.Context
import android.content.Intent
import app.dispatch2.useCoupon
import app.support.SupportNavigator
import app.support.UserSession
import app.ui.ViewModelCoroutine
import com.transsion.widgetslib.widget.tablayout.TabLayout
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.coupon.FreeVoucherFragment
import com.welnorix.commonui.widget.TabTextView
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointListActivity
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import util.DensityUtils
import app.payPass.PinResetViewModel
import app.payPass.resetPinAndRetry
import app.util3.ClickableModifier
import i1.a
import i1.l
import l3.a
import m1.L
import m1.O
import m1.R
import m1.S
import m1.T
import m1.a0
import m1.h
import m1.h0
import m1.j
import m1.k
import m1.k0
import m1.l
import m1.p
import m1.q
import m1.r

/**
 * Two-argument callback that the program builds with a [kind] (the other kinds of the merged group
 * stand in ActionLambdaUnreached): kind 1 is the reset-pay-password page's "forgot the pay password"
 * link (a composable lambda: p1 the composer, p2 the changed flags); kind 4 sets up one tab of the region sheet of
 * [FillInformationDialog], from the page title its region adapter holds; kind 18 a tap on a voucher of the voucher
 * centre (FreeVoucherFragment; p1 the context, p2 the voucher): log-in, collect or use; kind 29 one tab of the
 * coins list (PointListActivity): redeem, then history.
 */
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind == 1) {
            val viewModel = captured as PinResetViewModel
            val composer = p1 as q
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                val modifier = b2.o_2.b
                val columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
                val keyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = b2.a_2.c(modifier, composer)
                val factory = a3.g_2.b
                // Every node opened with a0 must be closed by one p(true); k(factory) creates
                // the node only when S is set, and otherwise the existing one is reused
                // through k0.
                composer.a0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.k0()
                }
                r.A(columnPolicy, composer, a3.g_2.f)
                r.A(localMap, composer, a3.g_2.e)
                r.s(composer, keyHash, a3.g_2.g)
                r.w(composer, a3.g_2.h)
                r.A(materialized, composer, a3.g_2.d)
                l0.d_2.e(l0.b2_2.j(modifier, 24f), composer)
                val text = app.util3.w9_2.a(R.string.b_forget_pay_pass, composer)
                val style = l3.m0_2.a(
                    (composer.j(i1.l2_2.a) as i1.k2_2).l,
                    (composer.j(i1.m_2.a) as i1.l_2).a, 0L, null, null, 0L,
                    0, 0, 0L, null, null, 16777214
                )
                val viewModelChanged = composer.h(viewModel)
                var onClick = composer.L()
                // The click handler is rebuilt when the view model instance changes, so it
                // never keeps a stale view model.
                if (viewModelChanged || onClick === m1.l_2.a) {
                    onClick = viewModel.resetPinAndRetry
                    composer.h0(onClick)
                }
                i1.f2_2.b(
                    text, ClickableModifier.h(modifier, onClick as pp.a_2, composer, 6), 0L, null, 0L, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131068
                )
                // This closes the column node opened by a0 above.
                composer.p(true)
            } else {
                composer.R()
            }
            return ap.Unit.a
        }
        if (kind == 18) {
            val fragment = captured as FreeVoucherFragment
            val context = p1 as Context
            val coupon = p2 as Coupon
            // Signed out, the coupon is not acted on and the activity registered
            // under "/account/login" is opened instead.
            if (!UserSession.isLoggedIn) {
                val app = SupportNavigator.app
                val routes = SupportNavigator.map
                val target = routes["/account/login"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                try {
                    // A failure to start the login activity is ignored, and the tap does
                    // nothing.
                    context.startActivity(intent)
                } catch (e: Throwable) {
                }
            } else {
                when (coupon.couponTaskReceiveStatus) {
                    "TO_BE_COLLECTED" -> {
                        // The status leaves TO_BE_COLLECTED before the request, so a second
                        // tap on the same coupon matches no branch and cannot send a duplicate
                        // request.
                        coupon.couponTaskReceiveStatus = "LOADING"
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            val position = adapter.getItemPosition(coupon)
                            // A negative position means the coupon is not in the adapter, and
                            // no row is refreshed.
                            if (position > -1) {
                                adapter.notifyItemChanged(position)
                            }
                        }
                        val viewModel = fragment.viewModel
                        viewModel.launch(ViewModelCoroutine(coupon, viewModel, null, 11), true)
                    }

                    "TO_BE_USED" -> {
                        // Other statuses, including LOADING, do nothing.
                        useCoupon(context, coupon)
                    }
                }
            }
            return ap.Unit.a
        }
        if (kind == 29) {
            val pointListActivity = captured as PointListActivity
            val tab = p1 as com.transsion.widgetslib.widget.tablayout.c_2
            val index = p2 as Int
            // Index 0 gets the redeem title; every other index gets the history title.
            val stringRes = when (index) {
                0 -> {
                    R.string.point_redeem
                }

                else -> {
                    R.string.point_history
                }
            }
            // The title is read through the tab's own view, so a detached tab throws instead
            // of getting no title.
            val tabView = tab.e ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
            tab.b(tabView.resources.getText(stringRes))
            tab.a(TabTextView(pointListActivity, 0, 14))
            return Unit
        }
        val dialog = captured as FillInformationDialog
        val tab = p1 as TabLayout.Tab
        val index = p2 as Int
        // Without a pager adapter the tab gets a null title but still gets its view.
        val pagerTitle = dialog.regionAdapter?.tabs?.get(index)?.tabName
        tab.setText(pagerTitle)
        tab.setCustomView(TabTextView(dialog, DensityUtils.dpToPx(4), 2))
        return Unit
    }
}
