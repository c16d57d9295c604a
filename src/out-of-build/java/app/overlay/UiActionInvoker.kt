/*
 * Two-argument function object that picks an operation by kind and returns its result as Any?.
 * Kinds 0 to 2 fade out or dismiss a view and pass the dismiss lambda on inside a
 * RewardActionCallback. Kinds 8 to 11 and 19 run their content only when composer.O(...) returns
 * true and call composer.R() otherwise. Kinds 12, 13 and 16 to 18 fold an ep.f_2 element into an
 * accumulator. Most of the remaining kinds build a two-item list with ListUtils or read one field
 * of p2.
 */
package app.overlay

import android.animation.ObjectAnimator
import android.view.View
import ads.events.AdRewardScreens
import app.balance.RewardActionCallback
import app.compose.lambdas.CommonComponents
import app.velmevia.ui.PlanComposables
import app.theme.AppTheme
import app.util3.ListUtils
import app.util3.StringResources
import com.welnorix.geniex.R

class UiActionInvokerUnreached(val kind: Int) : (Any?, Any?) -> Any? {

    constructor(marker: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val show = p1 as View
                val dismiss = p2 as () -> Unit
                val listener = RewardActionCallback<Unit>(4, dismiss)

                // The dismissing tag stops a second fade: once it is set, later calls only log and
                // leave the running animation alone.
                val dismissingTag = show.getTag(R.id.tag_show_up_view_dismissing) as? Boolean
                if (dismissingTag == true) {
                    Logger2.logTagged("HangUpHandler", "copy dismissing, return...")
                } else {
                    ObjectAnimator.ofFloat(show, "alpha", 1f, 0f).apply {
                        duration = 300L
                        // The fade takes alpha from 1 to 0 over 300 ms and hands the
                        // RewardActionCallback to AnimatorDismissListener in mode 0.
                        addListener(AnimatorDismissListener(0, listener))
                    }.let {
                        show.setTag(R.id.tag_show_up_view_dismissing, true)
                        it.start()
                    }
                    Logger2.logTagged("HangUpHandler", "do dismiss...")
                }
                Unit
            }
            1 -> {
                val show = p1 as View
                val dismiss = p2 as () -> Unit
                // Kinds 1 and 2 differ only in the RewardActionCallback mode, 5 or 6, handed to
                // ViewDismisser.
                val listener = RewardActionCallback<Unit>(5, dismiss)
                ViewDismisser.dismiss(show, listener)
                Unit
            }

            2 -> {
                val show = p1 as View
                val dismiss = p2 as () -> Unit
                val listener = RewardActionCallback<Unit>(6, dismiss)
                ViewDismisser.dismiss(show, listener)
                Unit
            }
            3 -> {
                // Returns p1 unchanged and throws ClassCastException if it is not a Boolean.
                p1 as Boolean
            }
            // Kinds 4 and 5 run the same code: both call E on p1 with p2.
            4 -> (p1 as ep.h_2).E(p2 as ep.f_2)
            5 -> (p1 as ep.h_2).E(p2 as ep.f_2)
            6 -> {
                // Kinds 6, 7 and 20 pass m1.r.D(1) first and p1 as the composer, and ignore p2.
                AdRewardScreens.showRewardTips(m1.r.D(1), p1 as m1.q)
                Unit
            }
            7 -> {
                PlanComposables.showDivider(m1.r.D(1), p1 as m1.q)
                Unit
            }
            8 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                // changed and 1 is the low bit; changed and 3 != 2 is true unless the two low bits
                // are binary 10. For example, changed 6 gives 2, so false, and changed 5 gives 1,
                // so true.
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    CommonComponents.AlertContent(
                        null,
                        StringResources.getString(R.string.asset_app_bundles_empty_tips, composer),
                        StringResources.getString(R.string.asset_empty_sub_tips, composer),
                        null,
                        null,
                        composer,
                        0,
                        25
                    )
                } else
                    composer.R()
                Unit
            }
            9 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, changed and 3 != 2)) PlanComposables.showDivider(0, composer)
                else
                    composer.R()
                Unit
            }
            10 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, changed and 3 != 2))
                    AppTheme.AppThemeWrapper(false, PlanComposables.TrafficSummaryLambda, composer, 48)
                else
                    composer.R()
                Unit
            }
            11 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, changed and 3 != 2))
                    // Same alert as kind 8, with the data-plan tip in place of the app-bundle tip.
                    CommonComponents.AlertContent(
                        null,
                        StringResources.getString(R.string.asset_data_plan_empty_tips, composer),
                        StringResources.getString(R.string.asset_empty_sub_tips, composer),
                        null,
                        null,
                        composer,
                        0,
                        25
                    )
                else
                    composer.R()
                Unit
            }
            12 -> {
                val acc = p1 as String
                val element = p2 as ep.f_2
                // Builds a comma-separated string in a fold: starting from "" with elements A then
                // B gives "A" and then "A, B".
                if (acc.length == 0) {
                    element.toString()
                } else {
                    "$acc, $element"
                }
            }
            13 -> {
                val acc = p1 as ep.h_2
                val element = p2 as ep.f_2
                // result stays as element alone when acc.y(element.key) returns the sentinel
                // ep.i_2.a, compared by identity.
                var result: ep.h_2 = element
                val remaining = acc.y(element.key)
                val empty = ep.i_2.a
                if (remaining !== empty) {
                    // the interceptor element is kept outermost
                    val interceptorKey = ep.d_2.a
                    // With no interceptor the result is ep.b_2(element, remaining). With one, the
                    // interceptor goes outside: ep.b_2(interceptor, element) when rest is the
                    // sentinel, else ep.b_2(interceptor, ep.b_2(element, rest)).
                    val interceptor = remaining.b0(interceptorKey) as ep.e_2?
                    if (interceptor == null) {
                        result = ep.b_2(element, remaining)
                    } else {
                        val rest = remaining.y(interceptorKey)
                        result = if (rest === empty) ep.b_2(interceptor, result)
                        else ep.b_2(interceptor, ep.b_2(element, rest))
                    }
                }
                result
            }
            14 -> {
                (p1 as Int) + 1
            }
            15 -> {
                (p2 as f0.d2_2).a.g()
            }
            16 -> {
                // For an fq.w_2 element, an accumulator of 0 becomes the element itself, a non-Int
                // or null accumulator counts as 1 and becomes 2, and n becomes n + 1. Any other
                // element leaves the accumulator unchanged.
                var acc = p1
                if (p2 is fq.w_2) {
                    val count = p1 as? Int
                    val value = count ?: 1
                    acc = if (value == 0) p2
                    else value + 1
                }
                acc
            }
            17 -> {
                val found = p1 as fq.w_2?
                val element = p2 as ep.f_2
                // Keeps the first fq.w_2 found; once the accumulator is non-null, later elements
                // are ignored.
                found ?: (element as? fq.w_2)
            }
            18 -> {
                val state = p1 as fq.z_2
                val element = p2 as ep.f_2
                // Each fq.w_2 is written at index d of both state.b (as element.b(state.a)) and
                // state.c, then d advances; both must have room at d or the write throws.
                if (element is fq.w_2) {
                    val value = element.b(state.a)
                    val values = state.b
                    val index = state.d
                    values[index] = value
                    val elements = state.c
                    state.d = index + 1
                    elements[index] = element
                }
                state
            }
            19 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    // emits a layout node that hosts the loading placeholder
                    val fillModifier = l0.b2_2.c
                    val measurePolicy = l0.p_2.d(b2.d_2.e, false)
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val modifier = b2.a_2.c(fillModifier, composer)
                    val factory = a3.g_2.b
                    composer.a0()
                    if (composer.S)
                        composer.k(factory)
                    else
                        composer.k0()

                    // The setters run in order (measure policy, locals, key hash, w, then
                    // modifier), each paired with a field of a3.g_2.
                    m1.r.A(measurePolicy, composer, a3.g_2.f)
                    m1.r.A(locals, composer, a3.g_2.e)
                    m1.r.s(composer, keyHash, a3.g_2.g)
                    m1.r.w(composer, a3.g_2.h)
                    m1.r.A(modifier, composer, a3.g_2.d)
                    CommonComponents.LoadingPlaceholder(
                        0,
                        1,
                        null,
                        composer
                    )
                    composer.p(true)
                } else composer.R()
                Unit
            }
            20 -> {
                CommonComponents.ProgressIndicator(m1.r.D(1), p1 as m1.q)
                Unit
            }
            21 -> {
                (p2 as k1.r).a.d() as Float
            }
            22 -> {
                val size = p1 as Int
                val direction = p2 as y3.m_2
                // For Ltr the factor is 1 - 1 = 0, so the result is 0. For any other direction it
                // is 1 + 1 = 2, which gives size back: size 7 gives round(7.0) = 7.
                Math.round((1 + (if (direction != y3.m_2.Ltr) -1.0f * -1 else -1.0f)) * (size / 2.0f))
            }
            23 -> {
                val scope = p1 as y1.b_2
                val value = p2 as l3.g_2
                // Lists value.b unchanged, followed by value.a passed through l3.c0_2.a with the
                // scope.
                ListUtils.listOf(value.b, l3.c0_2.a(value.a, l3.c0_2.a, scope))
            }
            24 -> {
                (p2 as w3.l_2).a
            }
            25 -> {
                val value = p2 as w3.p_2
                ListUtils.listOf(value.a, value.b)
            }
            26 -> {
                val scope = p1 as y1.b_2
                val value = p2 as w3.q
                // Both fields are wrapped in y3.o_2 and passed through the same l3.c0_2.v before
                // being listed.
                val first = y3.o_2(value.a)
                val saver = l3.c0_2.v
                val firstSaved = l3.c0_2.a(first, saver, scope)
                val second = value.b
                ListUtils.listOf(firstSaved, l3.c0_2.a(y3.o_2(second), saver, scope))
            }
            27 -> {
                (p2 as p3.k_2).a
            }
            28 -> {
                val scope = p1 as y1.b_2
                val value = p2 as l3.l_2
                ListUtils.listOf(value.a, l3.c0_2.a(value.b, l3.c0_2.i, scope))
            }
            else -> {
                (p2 as w3.a_2).a
            }
        }
    }
}
