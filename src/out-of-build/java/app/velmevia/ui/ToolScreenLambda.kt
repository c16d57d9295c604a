/*
 * Routes one three-argument function object to six drawing routines by caseIndex: 0 is a
 * pull-refresh indicator, 1 to 3 are tool cards, 4 is a search hint before a content lambda, and
 * any other index is a points-SKU detail panel. The secondary constructor stores the state in
 * secondary and onClick in tertiary, the order in which cases 1 to 3 cast them back. Every routine
 * takes p2 as an m1.q. Each tool card builds a full-width column holding either an ad banner or a
 * clickable image, chosen by adsToShow.
 */
package app.velmevia.ui

import androidx.lifecycle.ViewModel
import app.ads.AdViews
import app.common.ClickModifiers
import app.common.Strings
import app.integral.IntegralSkuViewModel
import app.integralui.IntegralSkuComponents
import app.lambdas.StateCallback
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import com.welnorix.tools.ixnolix.IxnoLixMainViewModel
import com.welnorix.tools.netspeed.NetSpeedViewModel
import com.welnorix.tools.powersave.PowerSaveViewModel
import i1.f2_2
import i1.k2_2
import i1.l2_2
import l0.b2_2
import app.runtime.changes.w0_2

/**
 * Compose lambdas for the tool screens; dispatches on [caseIndex].
 */
class ToolScreenLambda(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Puts state in secondary and onClick in tertiary, swapping them relative to the parameter
     * list.
     */
    constructor(viewModel: ViewModel, onClick: () -> Unit, state: w0_2<*>, caseIndex: Int) :
        this(viewModel, state, onClick, caseIndex)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val topAppBarScrollState = primary as k1.r
                val forceRefreshing = secondary as w0_2<*>
                val isSearchMode = tertiary as w0_2<*>
                val boxScope = p1 as l0.t_2
                val composed = p2 as m1.q
                var mask = p3 as Int
                // If bits 0x6 are clear, fills in 4 or 2 from f(boxScope); for example, mask 0
                // with f true becomes 4.
                if ((mask and 6) == 0) {
                    mask = mask or if (composed.f(boxScope)) 4 else 2
                }
                // The second argument is false only when bits 0x13 equal 18, as with mask 18; mask
                // 4 or 19 give true. A false result only calls R.
                if (composed.O(mask and 1, (mask and 0x13) != 18)) {
                    val indicator = k1.h_2.a
                    // Both forceRefreshing and isSearchMode must be true for the indicator to get
                    // true; if either is false, it gets false.
                    val pullRefreshing = (forceRefreshing.value as Boolean) && (isSearchMode.value as Boolean)
                    val modifier = boxScope.a(b2.o_2.b, b2.d_2.b)
                    val colors = i1.m_2.a
                    // Two fields, b then a, of the i1.l_2 read through j(colors) follow the
                    // modifier, and 0.0f, 0 and 32 are passed as fixed values.
                    indicator.a(
                        topAppBarScrollState,
                        pullRefreshing,
                        modifier,
                        (composed.j(colors) as i1.l_2).b,
                        (composed.j(colors) as i1.l_2).a,
                        0.0f,
                        composed,
                        0,
                        32,
                    )
                } else {
                    composed.R()
                }
            }
            // Cases 1 to 3 ignore p1 and p3 and need the secondary-constructor layout, with
            // tertiary as the click callback and secondary as the ad state.
            1 -> drawIxnoLixCard(primary as IxnoLixMainViewModel, tertiary as () -> Unit, secondary as w0_2<*>, p2)
            2 -> drawNetSpeedCard(primary as NetSpeedViewModel, tertiary as () -> Unit, secondary as w0_2<*>, p2)
            3 -> drawPowerSaveCard(primary as PowerSaveViewModel, tertiary as () -> Unit, secondary as w0_2<*>, p2)
            // Case 4 also forwards p1 and p3, because the search field calls p1 as its content
            // with part of the mask.
            4 -> drawSearchField(primary as String, secondary as String, tertiary as m1.r2_2<*>, p1, p2, p3)
            else -> drawRecommendRow(primary as b2.r, secondary as IntegralSkuViewModel, tertiary as () -> Unit, p2)
        }
        return Unit
    }

    /**
     * Opens one full-width column, fills it with one child chosen by adsToShow, and closes it with
     * p(true).
     */
    private fun drawIxnoLixCard(vm: IxnoLixMainViewModel, onItemClick: () -> Unit, adState: w0_2<*>, p2: Any?) {
        val composer = p2 as m1.q
        val modifier = b2.o_2.b
        val fillWidth = b2_2.c(modifier, 1.0f)
        // Column layout node
        val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
        val currentCompositeKeyHashCode = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = b2.a_2.c(fillWidth, composer)
        val factory = a3.g_2.b
        // a0 opens the node, then k(factory) runs when S is true and k0 otherwise; the five m1.r
        // calls that follow hand each computed value to its a3.g_2 setter.
        composer.a0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.k0()
        }
        m1.r.A(measurePolicy, composer, a3.g_2.f)
        m1.r.A(localMap, composer, a3.g_2.e)
        m1.r.s(composer, currentCompositeKeyHashCode, a3.g_2.g)
        m1.r.w(composer, a3.g_2.h)
        m1.r.A(materialized, composer, a3.g_2.d)
        // Only an explicit false reaches the image branch; true, and null if the type allows it,
        // show the banner.
        if (vm.adsToShow != false) {
            composer.X(915697564)
            // The callback is built once: a new StateCallback(adState, 4) is stored with h0 only
            // when L returns the sentinel m1.l_2.a, so later passes reuse the stored one with its
            // original adState.
            var onAdResult = composer.L()
            if (onAdResult === m1.l_2.a) {
                onAdResult = StateCallback(adState, 4)
                composer.h0(onAdResult)
            }
            AdViews.AdBanner(onAdResult as Function1<*, *>, l0.d_2.z(modifier, 16f, 0.0f, 2), null, composer, 54, 4)
            composer.p(false)
        } else {
            composer.X(916310837)
            // A null advertise2 or iconUrl becomes the empty string.
            val iconUrl = vm.advertise2?.iconUrl ?: ""
            // The image modifier wraps modifier with z(16f, 0.0f, 2), f2.f_2.b with t0.e_2.a(8),
            // b2_2.c at 1.0f and b2_2.d at 182f; withClick then adds onItemClick.
            val imageModifier = ClickModifiers.withClick(
                b2_2.d(b2_2.c(f2.f_2.b(l0.d_2.z(modifier, 16f, 0.0f, 2), t0.e_2.a(8)), 1.0f), 182f),
                onItemClick,
                composer,
                0,
            )
            val colors = i1.m_2.a
            // The error painter and the fourth argument to q8.k_2.c are two separate m2.b_2
            // objects built from the same colour field h.
            val errorPainter = m2.b_2((composer.j(colors) as i1.l_2).h)
            q8.k_2.c(iconUrl, "", imageModifier, m2.b_2((composer.j(colors) as i1.l_2).h), errorPainter, null, composer, 36912, 0, 32736)
            composer.p(false)
        }
        composer.p(true)
    }

    /**
     * Same layout as drawIxnoLixCard, except the banner's first padding argument is 10f instead of
     * 16f, the callback uses StateCallback index 9, and a null iconUrl is passed through as null.
     */
    private fun drawNetSpeedCard(vm: NetSpeedViewModel, onItemClick: () -> Unit, adState: w0_2<*>, p2: Any?) {
        val composer = p2 as m1.q
        val modifier = b2.o_2.b
        val fillWidth = b2_2.c(modifier, 1.0f)
        // Column layout node
        val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
        val currentCompositeKeyHashCode = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = b2.a_2.c(fillWidth, composer)
        val factory = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.k0()
        }
        m1.r.A(measurePolicy, composer, a3.g_2.f)
        m1.r.A(localMap, composer, a3.g_2.e)
        m1.r.s(composer, currentCompositeKeyHashCode, a3.g_2.g)
        m1.r.w(composer, a3.g_2.h)
        m1.r.A(materialized, composer, a3.g_2.d)
        if (vm.adsToShow != false) {
            composer.X(-176751559)
            var onAdResult = composer.L()
            // The same once-only rule as the first card applies here, so a changed adState after
            // the first pass is not picked up.
            if (onAdResult === m1.l_2.a) {
                onAdResult = StateCallback(adState, 9)
                composer.h0(onAdResult)
            }
            AdViews.AdBanner(onAdResult as Function1<*, *>, l0.d_2.z(modifier, 10f, 0.0f, 2), null, composer, 54, 4)
            composer.p(false)
        } else {
            composer.X(-176083168)
            val iconUrl = vm.advertise2?.iconUrl
            val imageModifier = ClickModifiers.withClick(
                b2_2.d(b2_2.c(f2.f_2.b(l0.d_2.z(modifier, 16f, 0.0f, 2), t0.e_2.a(8)), 1.0f), 182f),
                onItemClick,
                composer,
                0,
            )
            val colors = i1.m_2.a
            val errorPainter = m2.b_2((composer.j(colors) as i1.l_2).h)
            q8.k_2.c(iconUrl, "", imageModifier, m2.b_2((composer.j(colors) as i1.l_2).h), errorPainter, null, composer, 36912, 0, 32736)
            composer.p(false)
        }
        composer.p(true)
    }

    /**
     * Same layout as drawIxnoLixCard, except the callback uses StateCallback index 15. A null
     * iconUrl becomes "" as in the CPU card.
     */
    private fun drawPowerSaveCard(vm: PowerSaveViewModel, onItemClick: () -> Unit, adState: w0_2<*>, p2: Any?) {
        val composer = p2 as m1.q
        val modifier = b2.o_2.b
        val fillWidth = b2_2.c(modifier, 1.0f)
        // Column layout node
        val measurePolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
        val currentCompositeKeyHashCode = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = b2.a_2.c(fillWidth, composer)
        val factory = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.k0()
        }
        m1.r.A(measurePolicy, composer, a3.g_2.f)
        m1.r.A(localMap, composer, a3.g_2.e)
        m1.r.s(composer, currentCompositeKeyHashCode, a3.g_2.g)
        m1.r.w(composer, a3.g_2.h)
        m1.r.A(materialized, composer, a3.g_2.d)
        if (vm.adsToShow != false) {
            composer.X(804592034)
            var onAdResult = composer.L()
            if (onAdResult === m1.l_2.a) {
                onAdResult = StateCallback(adState, 15)
                composer.h0(onAdResult)
            }
            AdViews.AdBanner(onAdResult as Function1<*, *>, l0.d_2.z(modifier, 16f, 0.0f, 2), null, composer, 54, 4)
            composer.p(false)
        } else {
            composer.X(805205307)
            val iconUrl = vm.advertise2?.iconUrl ?: ""
            val imageModifier = ClickModifiers.withClick(
                b2_2.d(b2_2.c(f2.f_2.b(l0.d_2.z(modifier, 16f, 0.0f, 2), t0.e_2.a(8)), 1.0f), 182f),
                onItemClick,
                composer,
                0,
            )
            val colors = i1.m_2.a
            val errorPainter = m2.b_2((composer.j(colors) as i1.l_2).h)
            q8.k_2.c(iconUrl, "", imageModifier, m2.b_2((composer.j(colors) as i1.l_2).h), errorPainter, null, composer, 36912, 0, 32736)
            composer.p(false)
        }
        composer.p(true)
    }

    /**
     * Shows a hint before the content lambda when the field for the current mode is empty; the
     * mode is topAppBarScrollState.value read as a Number and truncated to Int.
     */
    @Suppress("UNCHECKED_CAST")
    private fun drawSearchField(topAppBarState: String, placeholder: String, topAppBarScrollState: m1.r2_2<*>, p1: Any?, p2: Any?, p3: Any?) {
        val content = p1 as (Any?, Any?) -> Any?
        val p15 = p2 as m1.q
        val intValue = p3 as Int
        // Uses the same mask completion as case 0 but tests it with h(content); a nonzero 0x6 part
        // is kept unchanged.
        val mask = if ((intValue and 6) == 0) intValue or (if (p15.h(content)) 4 else 2) else intValue
        if (p15.O(mask and 1, (mask and 0x13) != 18)) {
            // && binds tighter than ||, so this reads as (mode 1 and topAppBarState empty) or
            // (mode 2 and placeholder empty); mode 3, for example, never shows a hint.
            if ((topAppBarScrollState.value as Number).toInt() == 1 && topAppBarState.isEmpty() ||
                (topAppBarScrollState.value as Number).toInt() == 2 && placeholder.isEmpty()
            ) {
                p15.X(441166866)
                // Mode 1 picks b_email_hint; any other mode that reaches here is 2 and picks
                // mtn_momo_hint.
                f2_2.b(
                    Strings.stringResource(
                        if ((topAppBarScrollState.value as Number).toInt() == 1) R.string.b_email_hint else R.string.mtn_momo_hint,
                        p15,
                    ),
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, (p15.j(l2_2.a) as k2_2).k, p15, 0, 0, 131070,
                )
            } else {
                p15.X(427976676)
            }
            p15.p(false)
            // content runs in both branches with mask and 0xe, so mask 5 passes 4 and mask 7
            // passes 6.
            content(p15, mask and 0xe)
        } else {
            p15.R()
        }
    }

    /**
     * Builds an outer column on pos.d(b2_2.c) holding a scrollable inner column of header,
     * optional group list and detail text, then places a centered ExchangeButton after the inner
     * column closes.
     */
    private fun drawRecommendRow(pos: b2.r, vm: IntegralSkuViewModel, onItemClick: () -> Unit, p2: Any?) {
        val composer = p2 as m1.q
        val columnModifier = pos.d(b2_2.c)
        val arrangement = l0.j_2.c
        val alignment = b2.d_2.m
        // Outer column layout node
        val measurePolicy = l0.w_2.a(arrangement, alignment, composer, 0)
        val currentCompositeKeyHashCode = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = b2.a_2.c(columnModifier, composer)
        val factory = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.k0()
        }
        val setMeasurePolicy = a3.g_2.f
        m1.r.A(measurePolicy, composer, setMeasurePolicy)
        val setLocalMap = a3.g_2.e
        m1.r.A(localMap, composer, setLocalMap)
        val keyHash: Int = currentCompositeKeyHashCode
        val setKeyHash = a3.g_2.g
        m1.r.s(composer, keyHash, setKeyHash)
        val nodeCheck = a3.g_2.h
        m1.r.w(composer, nodeCheck)
        val setModifier = a3.g_2.d
        m1.r.A(materialized, composer, setModifier)
        val modifier = b2.o_2.b
        // The scroll modifier is the full-width modifier passed through l0.y_2.a at 1.0f and
        // z(16f, 0.0f, 2), then through f0.n_2.r with the value from f0.n_2.q and two true flags.
        val scrollModifier = f0.n_2.r(
            l0.d_2.z(l0.y_2.a(b2_2.c(modifier, 1.0f), 1.0f), 16f, 0.0f, 2),
            f0.n_2.q(composer),
            true,
            true,
        )
        // Scrollable inner column layout node
        val innerMeasurePolicy = l0.w_2.a(arrangement, alignment, composer, 0)
        // The inner node reuses factory and the outer setter objects but computes its own key
        // hash, local map and modifier.
        val innerKeyHash = composer.T.hashCode()
        val innerLocalMap = composer.l()
        val innerMaterialized = b2.a_2.c(scrollModifier, composer)
        composer.a0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.k0()
        }
        m1.r.A(innerMeasurePolicy, composer, setMeasurePolicy)
        m1.r.A(innerLocalMap, composer, setLocalMap)
        m1.r.s(composer, innerKeyHash, setKeyHash)
        m1.r.w(composer, nodeCheck)
        m1.r.A(innerMaterialized, composer, setModifier)
        l0.d_2.e(b2_2.d(modifier, 12f), composer)
        IntegralSkuComponents.SkuHeader(vm.selectedItem(), vm.exchangeState.value, composer, IntegralSkuDetail.Item.`$stable`)
        val item = vm.selectedItem()
        var timeLines: String? = null
        // A null selection yields a null skuType, so the group list is shown only for a present
        // item typed GROUP_COMMONDITY.
        if (item?.skuType == "GROUP_COMMONDITY") {
            composer.X(2144861737)
            val groupItem = vm.selectedItem()
            IntegralSkuComponents.GroupSkuList(groupItem?.skuDetailDTOList, composer, 0)
        } else {
            composer.X(2140799187)
        }
        composer.p(false)
        val pointsSkuDetail = vm.selectedItem()?.pointsSkuDetail
        val skuType = vm.selectedItem()?.skuType
        // timeLines comes from the first skuDetailDTOList entry only for UNIVERSAL or DIRECT_FLOW;
        // a null or empty list, or any other type, leaves it null.
        if (skuType == "UNIVERSAL" || skuType == "DIRECT_FLOW") {
            timeLines = vm.selectedItem()?.skuDetailDTOList?.getOrNull(0)?.timeLines
        }
        IntegralSkuComponents.SkuDetailText(pointsSkuDetail, timeLines, composer, 0)
        // Closes the inner scrollable column, so the button below is a child of the outer column.
        composer.p(true)
        val centered = l0.s0_2(b2.d_2.n)
        // Dim the exchange button while exchangeStatus is 0
        val ok = if (vm.selectedItem()?.exchangeStatus == 0) 0.4f else 1.0f
        IntegralSkuComponents.ExchangeButton(f2.f_2.a(centered, ok), onItemClick, composer, 0)
        // Closes the outer column opened at the start of this method.
        composer.p(true)
    }
}
