/*
 * Picks one of thirty bodies by the integer kind: 0 through 28, plus a fallback for any other
 * value. Each body uses first and second, fixed at construction, together with arg0 and arg1 from
 * each call. Every body casts these four values to the types it expects, so a kind paired with
 * values of other types fails with a ClassCastException. Most bodies hand their values to a single
 * screen, dialog or route function and then fall through to return Unit. Branches 19 and 26 return
 * the result of a measure call instead, and branch 1 returns Unit early or throws. Branch 19
 * passes kind 20 to ComposeLambdaDispatcher, so those two kinds are used together.
 */
package app.balance

import android.app.Activity
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.textclassifier.TextClassification
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.rechargeReward.RewardListActivity
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.tools.ixnolix.IxnoLixMainViewModel
import app.account.ui.AccountScreens
import app.account.ui.DeleteAccountViewModel
import app.actions.ActivityClickAction
import app.activity.CustomBundleItemUiState
import app.activity.VelmeviaDialogs
import app.activity.VelmeviaScreens
import app.asset.AssetResources
import app.common.ActivityTracker
import app.util3.BalanceComposables
import app.common.RewardComposables
import app.compose.lambdas.CommonComponents
import app.compose.lambdas.IntentHelper
import app.ixnolix.screen.IxnoLixScreen
import app.episode.EpisodeStatsItem
import app.graphics.GradientDrawableFactory
import app.ladder.LadderFragment
import app.ladder.LadderStateItem
import app.overlay.EventTracker
import app.overlay.FragmentHelper
import app.overlay.NetworkState
import app.payPass.PayPassViewModel
import app.payPass.PinResetScreens
import app.payPass.PinResetViewModel
import app.reward.RewardEvent
import app.reward.RewardItemModel
import app.support.Router
import app.support.UserSession
import accumulate.ui.AccumulateUi
import app.ui.ClickUtils
import kotlin.jvm.internal.Ref

/**
 * Runs one of several two-argument lambda bodies, selected by [kind],
 * with [first] and [second] as the captured values.
 */
class ComposeLambdaDispatcherUnreached(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?) -> Any? {

    // The leading argument is ignored.
    constructor(unused: Int, kind: Int, first: Any?, second: Any?) : this(kind, first, second)

    /**
     * Runs the branch for kind once per call. Nothing is stored between calls except what the
     * captured objects themselves hold, such as the Ref.FloatRef in kinds 16 and 28 and the
     * itemState in kind 25.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        // Any kind outside 0..28, negatives included, reaches the else branch, which expects a
        // DeleteAccountViewModel and a () -> Unit.
        when (kind) {
            // Branch 0 acts only when arg0 is true; a false value does nothing and returns Unit.
            0 -> {
                val balanceRewardFragment = first as BalanceRewardFragment
                val coroutineScope = second as aq.w_2
                val booleanValue = arg0 as Boolean
                if (booleanValue) {
                    // The connectivity check comes first, so with no internet the dialog is shown
                    // and neither the login check nor the account status check runs.
                    if (!NetworkState.hasInternet) {
                        balanceRewardFragment.showNoConnectDialog()
                    } else if (balanceRewardFragment.viewModel.isLoggedIn()) {
                        val balanceViewModel = balanceRewardFragment.viewModel
                        val accountInfo: BalanceAccountInfo? = balanceViewModel.accountInfo
                        // Only status 3 sets loading. A null accountInfo makes the comparison null
                        // == 3 false, so, like any other status, it passes a BalanceLaunchBlock
                        // for this fragment to aq.z_2.z together with the scope captured in
                        // second.
                        if (accountInfo?.status == 3) {
                            balanceViewModel.setLoading(true)
                        } else {
                            aq.z_2.z(coroutineScope, null, null, BalanceLaunchBlock(balanceRewardFragment, null, 0), 3)
                            balanceRewardFragment.viewModel
                        }
                    } else {
                        // Not logged in, so the login target is looked up in Router.map. A missing
                        // "/account/login" entry throws IllegalArgumentException outside the try
                        // block, so that failure is not swallowed.
                        val appContext = Router.app
                        val target = Router.map["/account/login"]
                            ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(appContext, target)
                        try {
                            val context = ActivityTracker.getInstance().currentActivity()
                            // With no tracked activity the start goes through the application
                            // context, which Android requires to carry FLAG_ACTIVITY_NEW_TASK.
                            if (context == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                appContext.startActivity(intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } catch (ignored: Throwable) {
                        }
                        // Recorded after the try block, so the action is tracked even when
                        // starting the activity threw and was ignored.
                        EventTracker.trackAction("Balance", "login")
                    }
                }
            }
            // Branch 1 uses arg0 as an Int id and arg1 as a String threshold. If the fragment has
            // no activity, nothing happens and the branch falls through to return Unit.
            1 -> {
                val balanceRewardFragment2 = first as BalanceRewardFragment
                val composeView = second as ComposeView
                val id = arg0 as Int
                val threshold = arg1 as String
                val activity = balanceRewardFragment2.activity
                if (activity != null) {
                    val view = LayoutInflater.from(activity)
                        .inflate(R.layout.layout_balance_reward_hang_up, null, false)
                    // Binds the required child views; a missing one is reported by its resource name.
                    var missingId = R.id.iv
                    // missingId is set before each lookup, so if iv is absent the message names
                    // iv, and if only tv_get is absent it names tv_get.
                    if ((hd.m_2.c(R.id.iv, view) as ImageView?) != null) {
                        missingId = R.id.tv_get
                        val tvGet = hd.m_2.c(R.id.tv_get, view) as TextView?
                        if (tvGet != null) {
                            // Casting the inflated root to FrameLayout assumes the layout's root
                            // element is one.
                            val root = view as FrameLayout
                            val obj = activity.getColor(R.color.md_theme_hungup_bg)
                            // The root gets a 12dp rounded fill in the theme color. The tv_get
                            // button gets an 11dp rounded shape with color 0, which is fully
                            // transparent, and a 1dp green stroke.
                            val float: GradientDrawable = GradientDrawableFactory.create(0)
                            float.setCornerRadius(AccumulateUi.dp(12.0f))
                            float.setColor(obj)
                            root.background = float
                            val obj2 = Color.parseColor("#FF00DC66")
                            val float2: GradientDrawable = GradientDrawableFactory.create(0)
                            float2.setCornerRadius(AccumulateUi.dp(11.0f))
                            float2.setColor(0)
                            float2.setStroke(AccumulateUi.dpInt(1.0f), obj2)
                            tvGet.background = float2
                            // Clicks on the whole banner go to a ThrottledClickListener built with
                            // the composeView captured in second.
                            ClickUtils.setOnClick(root, ThrottledClickListener(0, composeView))
                            FragmentHelper.show(activity, activity, root, null)
                            EventTracker.trackEvent("balance_recharge_award")
                            // After the banner is shown and the event tracked, a
                            // RechargeAwardLaunchBlock carrying id and threshold is passed to
                            // aq.z_2.z with a scope obtained from the fragment.
                            aq.z_2.z(
                                androidx.lifecycle.w0_2.g(balanceRewardFragment2),
                                null, null,
                                RechargeAwardLaunchBlock(id, threshold, null, 0),
                                3
                            )
                            // Returns early, so the throw below is reached only when a required
                            // view was not found.
                            return Unit
                        }
                    }
                    // missingId still holds the ID of the first view whose lookup returned null.
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            }
            // Like branches 5, 6, 7, 9, 12 to 15, 22 to 24 and the fallback, this forwards first,
            // second and arg0 to one function with an integer from m1.r.D. arg1 is ignored.
            2 -> {
                val modifier = first as b2.r
                val balanceViewModel2 = second as BalanceViewModel
                BalanceComposables.BalanceRoute(modifier, balanceViewModel2, arg0 as m1.q, m1.r.D(1))
            }
            // Branch 3 takes arg1 as an Int flag word.
            3 -> {
                val rewardListActivity = first as RewardListActivity
                val state = second as m1.r2_2<*>
                val composer = arg0 as m1.q
                val top = arg1 as Int
                // top and 1 gives the low bit, and (top and 3) != 2 is false only when the two low
                // bits are exactly 10; for example top = 2 goes to composer.R(), while top = 3 or
                // 0 passes.
                if (composer.O(top and 1, (top and 3) != 2)) {
                    val landing = IntentHelper.selectText(
                        state.value as Boolean,
                        hd.w9_2.a(R.string.b_game_redeem_list_no_data, composer),
                        composer
                    )
                    // coid stays null while state.value is true; otherwise it is taken from
                    // IntentHelper.getCoid using the activity's coid value and "" as the second
                    // argument.
                    var coid: String? = null
                    if (state.value as Boolean) {
                        composer.X(-916188454)
                    } else {
                        composer.X(1355919623)
                        coid = IntentHelper.getCoid(rewardListActivity.getCoidValue(), "", composer)
                    }
                    // Closes the group opened by whichever X call ran above, so both paths leave
                    // the same nesting.
                    composer.p(false)
                    // A new ActivityClickAction is built only when composer.h reports the activity
                    // as changed or composer.L() returns the m1.l_2.a object. It is then stored
                    // with h0; otherwise the value from L is reused unchanged.
                    val changed = composer.h(rewardListActivity)
                    var rememberedValue = composer.L()
                    if (changed || rememberedValue === m1.l_2.a) {
                        rememberedValue = ActivityClickAction(rewardListActivity, 1)
                        composer.h0(rememberedValue)
                    }
                    CommonComponents.DefaultNoDataView(
                        null, landing, null, coid,
                        rememberedValue as () -> Unit, composer, 0, 5
                    )
                } else {
                    composer.R()
                }
            }
            4 -> {
                val watchAdRewardFlowActivity = first as WatchAdRewardFlowActivity
                val function0 = second as () -> Unit
                watchAdRewardFlowActivity.LoadingScreen(
                    function0,
                    arg0 as m1.q,
                    m1.r.D(7)
                )
            }
            5 -> {
                val modifier2 = first as b2.r
                val payPassViewModel = second as PayPassViewModel
                PinResetScreens.payPassRoute(
                    modifier2, payPassViewModel, arg0 as m1.q,
                    m1.r.D(1)
                )
            }
            6 -> {
                val modifier3 = first as b2.r
                val pinResetViewModel2 = second as PinResetViewModel
                PinResetScreens.pinResetRoute(
                    modifier3, pinResetViewModel2, arg0 as m1.q,
                    m1.r.D(1)
                )
            }
            7 -> {
                val modifier4 = first as b2.r
                val content = second as u1.d_2
                hd.j9_2.a(modifier4, content, arg0 as m1.q, m1.r.D(49))
            }
            // Branch 8 fills the object passed as arg0 using the selection state in first, the
            // scope in second and the Context in arg1.
            8 -> {
                val selectionManager = first as f1.w0_2
                val coroutineScope2 = second as aq.w_2
                val menuScope = arg0 as w0.a_2
                val context = arg1 as Context
                val editable = selectionManager.j()
                val annotatedText = selectionManager.m()
                val text: String? = annotatedText?.b
                val selection = selectionManager.w
                val transformedSelection: l3.l0_2? = if (selection != null) {
                    // packed holds two Int offsets in one Long: the high 32 bits and the low 32
                    // bits. For example, (5 shl 32) or 9 gives 5 and 9, and each is mapped through
                    // offsetMapping.r before the range is built.
                    val packed = selection.a
                    val offsetMapping = selectionManager.b
                    val range = l3.d0_2.b(
                        offsetMapping.r((packed shr 32).toInt()),
                        offsetMapping.r((packed and 0xffffffffL).toInt())
                    )
                    l3.l0_2(range)
                } else {
                    null
                }
                val classifierHolder = selectionManager.j
                // block is built once and invoked exactly once on every path below, so its items
                // always appear exactly once.
                val block = c6.e_2(selectionManager, coroutineScope2, context, 4)
                // On API 28+ the cached text classification for the current selection adds its actions.
                if (Build.VERSION.SDK_INT >= 28 && text != null && transformedSelection != null && classifierHolder != null) {
                    val range = transformedSelection.a
                    val handler: Any? = classifierHolder.h
                    val lock = classifierHolder.e
                    var textClassification: TextClassification? = null
                    // The cached value is read only when lock.f() returns true. It is used only if
                    // its range matches by l3.l0_2.b and its text equals the current text, and
                    // lock.i(null) is called after the read.
                    if (lock.f()) {
                        val cached = classifierHolder.g.value as f1.m0_2?
                        textClassification = if (cached != null && l3.l0_2.b(range, cached.b) && text == cached.a) {
                            cached.c
                        } else {
                            null
                        }
                        lock.i(null)
                    }
                    // With no usable classification, only the block items are added before the
                    // final call.
                    if (textClassification == null) {
                        block.invoke(menuScope)
                    } else {
                        // Action 0 is added before the block. If there are no actions, an entry
                        // with index -1 is added instead, but only when there is an icon or label
                        // plus an intent or click listener.
                        if (!textClassification.actions.isEmpty()) {
                            menuScope.a.a(x0.h_2(handler, textClassification, 0))
                        } else if ((textClassification.icon != null || !TextUtils.isEmpty(textClassification.label)) &&
                            (textClassification.intent != null || textClassification.onClickListener != null)
                        ) {
                            menuScope.a.a(x0.h_2(handler, textClassification, -1))
                        }
                        // Runs after the first classification entry and before the remaining
                        // actions; with three actions the order is action 0, the block items, then
                        // actions 1 and 2.
                        block.invoke(menuScope)
                        val actions: List<RemoteAction> = textClassification.actions
                        val size = actions.size
                        for (iterIndex in 0 until size) {
                            val action = actions[iterIndex]
                            // Index 0 is skipped here because it was already added before block.
                            if (iterIndex > 0) {
                                menuScope.a.a(x0.h_2(handler, textClassification, iterIndex))
                            }
                        }
                    }
                    // Called on both paths whenever text and a selection exist, and always after
                    // the items above.
                    v0.b_2.a(menuScope, context, editable, text, transformedSelection.a)
                } else {
                    block.invoke(menuScope)
                    if (text != null && transformedSelection != null) {
                        v0.b_2.a(menuScope, context, editable, text, transformedSelection.a)
                    }
                }
            }
            9 -> {
                val ladderFragment = first as LadderFragment
                val ladderState2 = second as LadderStateItem
                ladderFragment.LadderContent(ladderState2, arg0 as m1.q, m1.r.D(1))
            }
            // Branch 10 takes first as a nullable title and second as a nullable Activity.
            10 -> {
                var title = first as String?
                val activity = second as Activity?
                val composer2 = arg0 as m1.q
                val changed = arg1 as Int
                if (composer2.O(changed and 1, (changed and 3) != 2)) {
                    // A null title falls back to the activity title and then to ""; for example, a
                    // null title with a null activity gives "".
                    if (title == null) {
                        var activityTitle: String? = null
                        if (activity != null) {
                            val charSequence = activity.title
                            if (charSequence != null) {
                                activityTitle = charSequence.toString()
                            }
                        }
                        title = activityTitle ?: ""
                    }
                    // The value read from the .h property of composer2.j(i1.l2_2.a) is passed as
                    // the style argument.
                    i1.f2_2.b(
                        title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        (composer2.j(i1.l2_2.a) as i1.k2_2).h,
                        composer2,
                        0,
                        24960,
                        110590
                    )
                } else {
                    composer2.R()
                }
            }
            // Branch 11 shows the coin row only when every condition below holds; otherwise it
            // opens and closes an empty 696382451 group.
            11 -> {
                val cvv = first as String
                val episodeStatsItem = second as EpisodeStatsItem
                val composer3 = arg0 as m1.q
                val stage = arg1 as Int
                if (composer3.O(stage and 1, (stage and 3) != 2)) {
                    // A non-empty cvv skips reading UserSession entirely, leaving session null.
                    val session = if (cvv.length == 0) UserSession.value else null
                    // Requires adapterHeight to equal "+234" exactly and adapterScale to be true.
                    if (session != null && session.adapterHeight == "+234" && session.adapterScale) {
                        composer3.X(702340682)
                        // Only a positive count draws the row, so a value of 0 or below takes the
                        // 696382451 path.
                        if ((episodeStatsItem.dataClickCallback.value as Number).toLong() > 0L) {
                            composer3.X(702390220)
                            val modifierCompanion = b2.o_2.b
                            // endPadding is reused below as the text's end padding, so the box and
                            // the text share the same 6 value.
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
                                t0.e_2.a(16),
                                4
                            )
                            val measurePolicy = l0.p_2.d(b2.d_2.d, false)
                            // The key is the hash of composer3.T as a Long, passed to m1.r.s
                            // together with a3.g_2.g.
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
                            // startPadding is used as the icon's first offset and again as an
                            // argument to l0.d_2.z for the text.
                            val startPadding = 2f
                            val iconModifier = l0.d_2.B(modifierCompanion, startPadding, 0.0f, 0.0f, 0.0f, 14)
                            // iconSize is also the text's first offset in l0.d_2.B, matching the
                            // 20 given to the icon.
                            val iconSize = 20f
                            CommonComponents.DrawableImage(
                                l0.b2_2.k(iconModifier, 22, iconSize), R.drawable.ic_coin_with_shadow_20,
                                null, null, null, null, 0.0f, false, composer3, 6, 252
                            )
                            // The count is formatted by AssetResources.format with "+" as its
                            // second argument.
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
                            // Closes the node opened by a0. Each X call above is matched by a
                            // p(false), so all three paths leave balanced groups.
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
            12 -> {
                val modifier6 = first as b2.r
                val list = second as List<String>
                VelmeviaScreens.VelmeviaRoute(modifier6, list, arg0 as m1.q, m1.r.D(1))
            }
            13 -> {
                val str2 = first as String
                val function2 = second as Function2<*, *, *>
                VelmeviaDialogs.VelmeviaUnbindConfirmationDialog(str2, function2, arg0 as m1.q, m1.r.D(1))
            }
            14 -> {
                val str3 = first as String
                val function03 = second as () -> Unit
                VelmeviaDialogs.VelmeviaMessageDialog(str3, function03, arg0 as m1.q, m1.r.D(1))
            }
            15 -> {
                val customBundleItemUiState = first as CustomBundleItemUiState
                val function1 = second as (Boolean) -> Unit
                VelmeviaScreens.BuyCustomBundleOptionsSummarizedLayout(customBundleItemUiState, function1, arg0 as m1.q, m1.r.D(1))
            }
            // Branch 16 passes only the change since the last value to scrollScope.a and stores
            // the previous value plus what it returns. For example, previous 10 and arg0 25 call
            // a(15); a result of 12 stores 22.
            16 -> {
                val floatRef = first as Ref.FloatRef
                val scrollScope = second as h0.p1_2
                val float = arg0 as Float
                val previous = floatRef.element
                floatRef.element = scrollScope.a(float - previous) + previous
            }
            17 -> {
                val item = first as i1.w_2
                val itemScope = second as i1.j1_2
                item.a(itemScope, arg0 as m1.q, m1.r.D(1))
            }
            18 -> {
                val textStyle = first as l3.m0_2
                val content = second as Function2<*, *, *>
                i1.f2_2.a(textStyle, content, arg0 as m1.q, m1.r.D(1))
            }
            // Branch 19 returns the measure result directly instead of Unit.
            19 -> {
                val measurePolicy = first as y2.o0_2
                val content = second as u1.d_2
                val measureScope = arg0 as y2.o1_2
                val constraints = arg1 as y3.a_2
                // boxScope is built from the measure scope and the constraints' packed value, then
                // captured by the kind-20 ComposeLambdaDispatcher.
                val boxScope = l0.v_2(measureScope, constraints.a)
                val unit = Unit
                val inner = ComposeLambdaDispatcher(20, content, boxScope)
                // The wrapped content, keyed -431986394, is handed to measureScope.z with Unit,
                // and its result is measured by measurePolicy.c under the same constraints.
                return measurePolicy.c(
                    measureScope,
                    measureScope.z(unit, u1.d_2(inner, true, -431986394)),
                    constraints.a
                )
            }
            // Branch 20 runs the captured content with boxScope, using the same low-bit test as
            // branch 3.
            20 -> {
                val composableLambda2 = first as u1.d_2
                val boxScope2 = second as l0.v_2
                val composer6 = arg0 as m1.q
                val top3 = arg1 as Int
                if (composer6.O(top3 and 1, (top3 and 3) != 2)) {
                    composableLambda2.invoke(boxScope2, composer6, 0)
                } else {
                    composer6.R()
                }
            }
            // Branch 21 acts on arg1 by its type. An m1.h_2 goes to the b method of dispatcher.f,
            // and an m1.b2_2 is ignored. An m1.y1_2 or m1.p1_2 is first passed to m1.r.z at index
            // and then to dispatcher.e or its own d respectively. Any other type is ignored.
            21 -> {
                val dispatcher = first as hd.db_2
                val slotWriter = second as m1.h2_2
                val index = arg0 as Int
                if (arg1 is m1.h_2) {
                    (dispatcher.f as o1.b_2).b(arg1)
                } else if (arg1 !is m1.b2_2) {
                    if (arg1 is m1.y1_2) {
                        m1.r.z(slotWriter, index, arg1)
                        dispatcher.e(arg1)
                    } else if (arg1 is m1.p1_2) {
                        m1.r.z(slotWriter, index, arg1)
                        arg1.d()
                    }
                }
            }
            22 -> {
                val modifier8 = first as b2.r
                val rewardItemModel = second as RewardItemModel
                RewardComposables.RewardItem(modifier8, rewardItemModel, arg0 as m1.q, m1.r.D(1))
            }
            23 -> {
                val modifier9 = first as b2.r
                val rewardEvent = second as RewardEvent
                RewardComposables.RewardPrizeEmptyPage(modifier9, rewardEvent, arg0 as m1.q, m1.r.D(7))
            }
            24 -> {
                val modifier7 = first as b2.r
                val ixnoLixMainViewModel = second as IxnoLixMainViewModel
                IxnoLixScreen.Route(modifier7, ixnoLixMainViewModel, arg0 as m1.q, m1.r.D(1))
            }
            // Branch 25 renders the item tracked by itemState.
            25 -> {
                val itemFactory = first as p0.w_2
                val itemState = second as p0.v_2
                val composer7 = arg0 as m1.q
                val top6 = arg1 as Int
                if (composer7.O(top6 and 1, (top6 and 3) != 2)) {
                    val itemProvider = itemFactory.b.invoke() as p0.x_2
                    var position = itemState.c
                    val key = itemState.a
                    // The remembered index is refreshed when the key moved.
                    if (position >= itemProvider.a() || itemProvider.b(position) != key) {
                        position = itemProvider.e(key)
                        if (position != -1) {
                            itemState.c = position
                        }
                    }
                    if (position != -1) {
                        composer7.X(-1664741271)
                        p0.k_2.d(itemProvider, itemFactory.a, position, itemState.a, composer7, 0)
                    } else {
                        composer7.X(-1668376610)
                    }
                    // Closes whichever of the two X groups was opened above.
                    composer7.p(false)
                    // The h0.e2_2 value is rebuilt only when itemState changed or nothing was
                    // remembered, then passed to m1.r.d under the current key.
                    val changed13 = composer7.h(itemState)
                    var rememberedValue10 = composer7.L()
                    if (changed13 || rememberedValue10 === m1.l_2.a) {
                        rememberedValue10 = h0.e2_2(25, itemState)
                        composer7.h0(rememberedValue10)
                    }
                    m1.r.d(key, rememberedValue10 as Function1<*, *>, composer7)
                } else {
                    composer7.R()
                }
            }
            // Branch 26 returns measurePolicy2.a for a p0.c0_2 made from the item factory and
            // measure scope.
            26 -> {
                val itemFactory2 = first as p0.w_2
                val measurePolicy2 = second as p0.b0_2
                val measureScope2 = arg0 as y2.o1_2
                val constraints2 = arg1 as y3.a_2
                return measurePolicy2.a(p0.c0_2(itemFactory2, measureScope2), constraints2.a)
            }
            // Branch 27 works like branch 20 but passes a p0.u0_2 as the content's scope.
            27 -> {
                val composableLambda3 = first as u1.d_2
                val itemScope2 = second as p0.u0_2
                val composer8 = arg0 as m1.q
                val top7 = arg1 as Int
                if (composer8.O(top7 and 1, (top7 and 3) != 2)) {
                    composableLambda3.invoke(itemScope2, composer8, 0)
                } else {
                    composer8.R()
                }
            }
            // Branch 28 tracks the value like branch 16 but adds the consumed amount to the stored
            // value. For example, element 10 and arg0 25 pass 15 to h0.p1_2.a; a result of 12
            // makes element 22.
            28 -> {
                val floatRef2 = first as Ref.FloatRef
                val scrollableState = second as h0.k_2
                val float3 = arg0 as Float
                val delta = float3 - floatRef2.element
                val consumed = (scrollableState.b as h0.p1_2).a(delta)
                floatRef2.element += consumed
            }
            else -> {
                // Fallback for every kind not handled above.
                val deleteAccountViewModel = first as DeleteAccountViewModel
                val function04 = second as () -> Unit
                AccountScreens.DeleteAccountRoute(deleteAccountViewModel, function04, arg0 as m1.q, m1.r.D(1))
            }
        }
        // Reached by every branch that did not return or throw earlier.
        return Unit
    }
}
