package app.overlay

import app.compose.lambdas.CommonComponents
import app.util3.StringResources
import com.welnorix.geniex.R
import m1.O
import m1.R
import m1.S
import m1.T
import m1.a0
import m1.k
import m1.k0
import m1.l
import m1.p

/**
 * The composable bodies the program builds of the merged group (the plan pages' singletons in
 * app.velmevia.ui.PlanComposables; the other kinds stand in UiActionInvokerUnreached): 8 the app
 * plans page's empty content, 9 the plan pages' divider, 11 the data plans page's empty content,
 * 19 a plan list's loading row. p1 is the composer and p2 the changed flags.
 */
class UiActionInvoker(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            8 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                // The first argument is bit 0 of changed. The second is false only when the low
                // two bits are binary 10: changed 6 gives false, 5 gives true. Kinds 9, 11 and
                // 19 use the same test.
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
                if (composer.O(changed and 1, changed and 3 != 2)) app.velmevia.ui.PlanComposables.showDivider(0, composer)
                else
                    composer.R()
                Unit
            }
            11 -> {
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, changed and 3 != 2))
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
                    // Exactly one of k(factory) or k0() runs, chosen by composer.S, before the
                    // values below are applied.
                    if (composer.S)
                        composer.k(factory)
                    else
                        composer.k0()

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
            else -> throw IllegalArgumentException("UiActionInvoker kind $kind")
        }
    }
}
