package app.balance

import android.content.Intent
import app.asset.AssetResources
import app.compose.lambdas.CommonComponents
import app.message.CouponCountLoader as EpisodeStatsItem
import app.support.UserSession
import com.welnorix.geniex.R
import i1.o
import i2.c
import l3.a
import m1.O
import m1.R
import m1.S
import m1.T
import m1.X
import m1.a0
import m1.j
import m1.k
import m1.k0
import m1.l
import m1.p
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.support.SupportNavigator as Router
import app.util3.ActivityStack as ActivityTracker
import com.welnorix.geniex.core.api.response.BalanceAccountInfo

/**
 * The two-argument callbacks of the merged group that the app builds, by [kind], with [first] and
 * [second] as the captured values: 0 the balance tab's recharge button (the fragment and its
 * coroutine scope; the argument says whether recharging is on), 11 the me tab's "Account security"
 * coin chip (the NIN, the tab's view model: the NIN task's coins). The other kinds stay in
 * ComposeLambdaDispatcherUnreached.
 */
class ComposeLambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?) -> Any? {

    // The leading argument is ignored.
    constructor(unused: Int, kind: Int, first: Any?, second: Any?) : this(kind, first, second)

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (kind) {
            0 -> {
                val balanceRewardFragment = first as BalanceRewardFragment
                val coroutineScope = second as aq.w_2
                val booleanValue = arg0 as Boolean
                // A false argument does nothing.
                if (booleanValue) {
                    // The offline dialog takes precedence over both the logged-in and logged-out
                    // paths.
                    if (!NetworkState.hasInternet) {
                        balanceRewardFragment.showNoConnectDialog()
                    } else if (balanceRewardFragment.viewModel.isLoggedIn()) {
                        val balanceViewModel = balanceRewardFragment.viewModel
                        val accountInfo: BalanceAccountInfo? = balanceViewModel.accountInfo
                        // An account with status 3 only turns loading on and does not launch
                        // BalanceLaunchBlock.
                        if (accountInfo?.status == 3) {
                            balanceViewModel.setLoading(true)
                        } else {
                            aq.z_2.z(coroutineScope, null, null, BalanceLaunchBlock(balanceRewardFragment, null, 0) as Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>, 3)
                            balanceRewardFragment.viewModel
                        }
                    } else {
                        val appContext = Router.app
                        // A missing route throws IllegalArgumentException outside the try below,
                        // so the tracking call is skipped.
                        val target = Router.map["/account/login"]
                            ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(appContext, target)
                        try {
                            val context = ActivityTracker.getInstance().currentActivity()
                            // Starting an activity from the application context requires
                            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only when no activity
                            // is current.
                            if (context == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                appContext.startActivity(intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } catch (ignored: Throwable) {
                        }
                        // Tracked whether or not the login screen actually opened.
                        EventTracker.trackElementClick("Balance", "login")
                    }
                }
            }
            11 -> {
                val cvv = first as String
                val episodeStatsItem = second as EpisodeStatsItem
                val composer3 = arg0 as m1.q
                val stage = arg1 as Int
                if (composer3.O(stage and 1, (stage and 3) != 2)) {
                    // The session is read only when cvv is empty, so a non-empty cvv always skips
                    // the badge.
                    val session = if (cvv.length == 0) UserSession.value else null
                    // All three conditions must hold: an adapterHeight of "+234", adapterScale
                    // set, and a dataClickCallback value above 0. Only then is the coin badge
                    // drawn.
                    if (session != null && session.adapterHeight == "+234" && session.adapterScale) {
                        // On every path each X call is matched by a p(false) after it, and a0 is
                        // matched by p(true). Moving a return between the two members of a pair
                        // breaks that pairing.
                        composer3.X(702340682)
                        if ((episodeStatsItem.dataClickCallback.value as Number).toLong() > 0L) {
                            composer3.X(702390220)
                            val modifierCompanion = b2.o_2.b
                            val endPadding = 6f
                            val paddedModifier = l0.d_2.B(modifierCompanion, 0.0f, 0.0f, endPadding, 0.0f, 11)
                            val colors = arrayOfNulls<i2.s_2>(2)
                            val startColor = i2.y_2.d(4289406975L)
                            colors[0] = i2.s_2(startColor)
                            val endColor = i2.y_2.d(4283645938L)
                            colors[1] = i2.s_2(endColor)
                            val colorList = hd.o0_2.k(colors)
                            val backgroundModifier = f0.n_2.d(
                                paddedModifier,
                                i2.c0_2(colorList, null, 0L, 9187343241974906880L),
                                t0.e_2.a(16f),
                                4
                            )
                            val measurePolicy = l0.p_2.d(b2.d_2.d, false)
                            val keyHash = java.lang.Long.hashCode(composer3.T)
                            val localMap = composer3.l()
                            val materialized = b2.a_2.c(backgroundModifier, composer3)
                            val nodeFactory = a3.g_2.b
                            // Inline layout node: create or reuse it, then set its properties.
                            composer3.a0()
                            if (composer3.S) {
                                composer3.k(nodeFactory)
                            } else {
                                composer3.k0()
                            }
                            m1.r.A(measurePolicy, composer3, a3.g_2.f)
                            m1.r.A(localMap, composer3, a3.g_2.e)
                            m1.r.s(composer3, keyHash, a3.g_2.g)
                            m1.r.w(composer3, a3.g_2.h)
                            m1.r.A(materialized, composer3, a3.g_2.d)
                            val startPadding = 2f
                            // The icon sits 2 from the start with a 22 by 20 size. The text starts
                            // 20 from the start and ends 6 before the gradient edge set on the
                            // outer modifier.
                            val iconModifier = l0.d_2.B(modifierCompanion, startPadding, 0.0f, 0.0f, 0.0f, 14)
                            val iconSize = 20f
                            CommonComponents.DrawableImage(
                                l0.b2_2.k(iconModifier, 22f, iconSize), R.drawable.ic_coin_with_shadow_20,
                                null, null, null, null, 0.0f, false, composer3, 6, 252
                            )
                            i1.f2_2.b(
                                AssetResources.format(
                                    (episodeStatsItem.dataClickCallback.value as Number).toLong(),
                                    "+"
                                ),
                                l0.d_2.z(
                                    l0.d_2.B(modifierCompanion, iconSize, 0.0f, endPadding, 0.0f, 10),
                                    0.0f, startPadding, 1
                                ),
                                0L, null, 0L, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0,
                                null,
                                l3.m0_2.a(
                                    (composer3.j(i1.l2_2.a) as i1.k2_2).o,
                                    i2.s_2.c, 0L, null, null, 0L, 0, 0, 0L,
                                    null, null, 16777214
                                ),
                                composer3,
                                48, 0, 131068
                            )
                            composer3.p(true)
                        } else {
                            composer3.X(696382451)
                        }
                        composer3.p(false)
                    } else {
                        composer3.X(696382451)
                    }
                    composer3.p(false)
                } else {
                    composer3.R()
                }
            }
            else -> throw IllegalArgumentException("ComposeLambdaDispatcher kind $kind is not built by the app")
        }
        return Unit
    }
}

/** The me tab's NIN task coins (CouponCountLoader.couponCount) under the name the coin chip reads. */
val EpisodeStatsItem.dataClickCallback get() = couponCount

/** The session as the coin chip reads it: itself, its country code and whether it is in the region. */
val UserSession.value: UserSession get() = this
val UserSession.adapterHeight: String get() = countryCode
val UserSession.adapterScale: Boolean get() = isInRegion
