/*
 * A single Function2 dispatches on index to unrelated screen bodies: account security content,
 * phone input, empty or loading status views, point-record tab setup, wallet, power save, reward
 * rows, order detail, dialogs and menu items. owner and extra hold the two values a branch
 * captures and are cast to the types that branch expects, so an instance works only with the index
 * it was built for. Composable branches either forward to another composable with m1.r.D(n) as the
 * last argument, or check the changed bits with composer.O and call composer.R when that check
 * fails. Branch 3 is the exception: it takes a tab and a position and builds that tab's view.
 */
package app.account.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.balance.BalanceItem
import app.balance.RechargeDialog
import app.home.CommonActions
import app.lambdas.ContentBlock
import app.overlay.NetworkState
import app.order.OrderDetailSlots
import app.orders.OrderDetailedSkuUiState
import app.pages.ContentFragment
import app.pay.CouponDialogContent
import app.pay.PayViewModel
import app.points.PointExchangeDetailViewModel
import app.points.PointListActions
import app.points.PointListFragment
import app.points.PointRecordPage
import powersave.ui.PowerSaveScreen
import app.reward.RewardUiState
import app.ui.RewardRow
import app.ui.dpToPx
import app.ui.intDpToPixels
import app.device.telemetry.SimSettings
import app.util3.WalletContent
import app.util3.resolveText
import app.widget.StatusView
import app.widget.actionText
import app.widget.statusHint
import app.widget.statusMessage
import com.welnorix.geniex.R
import com.welnorix.geniex.account.AccountSecurityActivity
import com.welnorix.geniex.advertise.point.widget.TabButton
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.Reward
import com.welnorix.velmevia.order.OrderDetailActivity
import com.welnorix.tools.powersave.PowerSaveViewModel

/**
 * Shared body of several two-argument lambdas; [index] selects which one runs.
 */
class ScreenContentLambdaUnreached(val index: Int, val owner: Any?, val extra: Any?) : Function2<Any?, Any?, Unit> {

    /**
     * The leading Int is discarded; the remaining arguments pass through in order.
     */
    constructor(unused: Int, index: Int, owner: Any?, extra: Any?) : this(index, owner, extra)

    /**
     * The modifier becomes extra and the Int after owner is discarded, so branches that cast extra
     * to b2.r (0, 6, 11, 12, 14) can be built with this form.
     */
    constructor(modifier: b2.r, owner: Any?, unused: Int, index: Int) : this(index, owner, modifier)

    override fun invoke(p1: Any?, p2: Any?) {
        // Read once. Branches 2, 4 and 16 compare what composer.L returns against it to decide
        // whether to build a new value and pass it to composer.h0, or reuse the one L returned.
        val empty = m1.l_2.a
        when (index) {
            0 -> {
                val activity = owner as AccountSecurityActivity
                val modifier = extra as b2.r
                // p2 is ignored here; the call always passes m1.r.D(1) instead of the incoming
                // changed value, as branches 1, 6, 9 to 12, 14, 15 and 17 also do.
                activity.Content(modifier, p1 as m1.q, m1.r.D(1))
            }
            1 -> {
                PhoneInputContent(owner as InputViewModel, extra as () -> Unit, p1 as m1.q, m1.r.D(1))
            }
            2 -> {
                val fragment = owner as ContentFragment
                val loading = extra as m1.r2_2
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val modifier = l0.b2_2.d(b2.o_2.b, 426)
                    val isLoading = loading.value as Boolean
                    val emptyText = fragment.getString(R.string.empty_msg)
                    val message = statusMessage(isLoading, emptyText, composer)
                    val hint = statusHint(loading.value as Boolean, composer)
                    var action: String? = null
                    // loading.value is read again on each use, here and in the two calls above,
                    // rather than once; while loading, action stays null, otherwise it comes from
                    // actionText(false, "").
                    if (loading.value as Boolean) {
                        composer.X(804389581)
                    } else {
                        composer.X(1134327463)
                        action = actionText(false, "", composer)
                    }
                    composer.p(false)
                    var onClick = composer.L()
                    // CommonActions(22) does not depend on the fragment, so unlike branch 4 it is
                    // rebuilt only when L returns empty.
                    if (onClick == empty) {
                        onClick = CommonActions(22)
                        composer.h0(onClick)
                    }
                    StatusView(modifier, message, hint, action, onClick as () -> Unit, composer, 24582, 0)
                } else {
                    composer.R()
                }
            }
            3 -> {
                val page = owner as PointRecordPage
                val view = extra as View
                val tab = p1 as com.transsion.widgetslib.widget.tablayout.c_2
                val position = p2 as Int
                tab.f.id = position
                // Worked cases: with pageType 1, position 0 gives all, 1 claimed, and 2 or any
                // higher position redeemed; with any other pageType, position 0 gives the redeemed
                // tab and every other position the games tab.
                val typeTxt = if (page.pageType == 1) {
                    when (position) {
                        0 -> R.string.point_list_all
                        1 -> R.string.point_list_claimed
                        else -> R.string.point_list_redeemed
                    }
                } else if (position == 0) {
                    R.string.redeem_record_tab_redeemed
                } else {
                    R.string.redeem_record_tab_games
                }
                // The tab must already have a parent in e, because the title is resolved through
                // that parent's resources; otherwise this throws before any view is built.
                val parent = tab.e ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                tab.b(parent.resources.getText(typeTxt))
                val context = view.context
                // A new TabButton is built on every call and given the text1 id; its corner radius
                // uses the float dpToPx, while padding, height and margins use the integer
                // intDpToPixels.
                val button = TabButton(context, null)
                button.id = android.R.id.text1
                button.gravity = Gravity.CENTER
                button.maxLines = 1
                button.setTextColor(context.getColorStateList(R.color.point_history_tab))
                button.textSize = 12f
                button.background = GradientDrawable().also {
                    it.shape = GradientDrawable.RECTANGLE
                    it.cornerRadius = dpToPx(4f)
                    it.setColor(context.getColor(R.color.md_theme_surfaceContainer))
                }

                button.setPaddingRelative(intDpToPixels(16), 0, intDpToPixels(16), 0)
                button.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    intDpToPixels(24)
                ).apply {
                    marginStart = intDpToPixels(6)
                    marginEnd = intDpToPixels(6)
                }
                tab.a(button)
            }
            4 -> {
                val fragment = owner as PointListFragment
                val loading = extra as m1.r2_2
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val message = statusMessage(
                        loading.value as Boolean,
                        resolveText(fragment.emptyMessage(), composer),
                        composer
                    )
                    var action: String? = null
                    if (loading.value as Boolean) {
                        composer.X(278216055)
                    } else {
                        composer.X(-1515045161)
                        val activity = fragment.activity as? BaseActivity
                        // The flag is true only when the host activity is a BaseActivity that
                        // reports no network; any other host passes false.
                        action = actionText(activity != null && activity.isNetworkUnavailable(), "", composer)
                    }
                    composer.p(false)
                    // onClick is rebuilt as PointListActions(fragment, 1) when h reports that the
                    // fragment changed or L returns empty, so a new fragment never keeps a stale
                    // handler.
                    val fragmentChanged = composer.h(fragment)
                    var onClick = composer.L()
                    if (fragmentChanged || onClick == empty) {
                        onClick = PointListActions(fragment, 1)
                        composer.h0(onClick)
                    }
                    StatusView(null, message, null, action, onClick as () -> Unit, composer, 0, 5)
                } else {
                    composer.R()
                }
            }
            5 -> {
                WalletContent(owner as androidx.lifecycle.c1_2, extra as NetworkState, p1 as m1.q, m1.r.D(65))
            }
            6 -> {
                PowerSaveScreen(extra as b2.r, owner as PowerSaveViewModel, p1 as m1.q, m1.r.D(1))
            }
            7 -> {
                // An unchecked cast: a null list emits nothing inside the X group, while a
                // non-null list emits one RewardRow per reward in list order, all with the same
                // onClick.
                val rewards = owner as List<Reward>?
                val onClick = extra as (Any?) -> Unit
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    if (rewards == null) {
                        // The two keys differ by one, so the null and non-null cases never share a
                        // group key.
                        composer.X(1981475318)
                    } else {
                        composer.X(1981475319)
                        for (reward in rewards) {
                            RewardRow(reward, onClick, composer, Reward.`$stable`)
                        }
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
            }
            8 -> {
                val activity = owner as OrderDetailActivity
                val state = extra as m1.r2_2
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val containerColor = i2.s_2.i
                    // Same call shape and flags as index 1 of AccountSecurityContent, with
                    // OrderDetailSlots(activity, 1) and ContentBlock(16, activity, state) in the
                    // two wrapped arguments.
                    i1.e1_2.a(
                        null,
                        u1.i_2.c(1369387788, OrderDetailSlots(activity, 1), composer),
                        null,
                        null,
                        null,
                        0,
                        containerColor,
                        0L,
                        null,
                        u1.i_2.c(-1710160479, ContentBlock(16, activity, state), composer),
                        composer,
                        806879280,
                        445
                    )
                } else {
                    composer.R()
                }
            }
            9 -> {
                com.bumptech.glide.c_2.c(owner as RewardUiState, extra as (Any?) -> Unit, p1 as m1.q, m1.r.D(1))
            }
            10 -> {
                com.bumptech.glide.c_2.m(
                    owner as OrderDetailedSkuUiState,
                    extra as (Any?) -> Unit,
                    p1 as m1.q,
                    m1.r.D(1)
                )
            }
            11 -> {
                com.bumptech.glide.c_2.a(extra as b2.r, owner as List<*>, p1 as m1.q, m1.r.D(1))
            }
            12 -> {
                SimSettings.ComposeItem(owner as PointExchangeDetailViewModel, extra as b2.r, p1 as m1.q, m1.r.D(1))
            }
            13 -> {
                BalanceItem(owner as List<*>, extra as String?, p1 as m1.q, m1.r.D(7))
            }
            14 -> {
                RechargeDialog(extra as b2.r, owner as () -> Unit, p1 as m1.q, m1.r.D(1))
            }
            15 -> {
                CouponDialogContent(owner as PayViewModel, extra as () -> Unit, p1 as m1.q, m1.r.D(1))
            }
            16 -> {
                val provider = owner as b1.g_2
                val session = extra as x0.g_2
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // menuData is derived from provider::data and is rebuilt when f reports a
                    // changed provider or L returns empty; its value is then cast to x0.c_2 for
                    // the call below.
                    val providerChanged = composer.f(provider)
                    var menuData = composer.L()
                    if (providerChanged || menuData == empty) {
                        menuData = m1.r.p(provider::data)
                        composer.h0(menuData)
                    }
                    z0.j_2.a(session, (menuData as m1.r2_2).value as x0.c_2, composer, 0)
                } else {
                    composer.R()
                }
            }
            17 -> {
                // Unlike branch 16, the x0.c_2 value is passed in directly through extra rather
                // than derived from a provider.
                z0.j_2.a(owner as x0.g_2, extra as x0.c_2, p1 as m1.q, m1.r.D(1))
            }
            else -> {
                (owner as z0.n_2).a(extra as Drawable, p1 as m1.q, m1.r.D(49))
            }
        }
    }
}
