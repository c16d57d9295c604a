package app.recharge.ui

import app.velmevia.ui.AppPlanFragment as UsageViewModel
import app.velmevia.ui.AssetViewModel
import app.velmevia.ui.PlanComposables
import m1.L
import m1.O
import m1.R
import m1.h
import m1.h0

/**
 * The two-argument callbacks of the merged group that the app builds; [kind] selects one: 2 the app
 * plans page's usage header (AppPlanFragment, its two text states, the usage link). The group's
 * other kinds stay in ScreenLambdaUnreached.
 */
class ScreenLambda(
    private val target: Any?,
    private val payload: Any?,
    private val callback: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        // The result of composer.L() is compared by identity against this marker to decide whether
        // a callback must be built and handed to composer.h0.
        val empty = m1.l_2.a
        return when (kind) {
            2 -> {
                // This branch and branches 8, 12, 15 and 20 cast first and second without a
                // nullable type, so a null argument throws here.
                val viewModel = target as UsageViewModel
                val titleState: m1.r2_2 = payload as m1.w0_2
                val subtitleState: m1.r2_2 = callback as m1.w0_2
                val composer = first as m1.q
                val changed = second as Int
                // The low two bits of changed decide the path. When the check fails,
                // composer.R() runs instead of the body.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val title = titleState.value as String?
                    val subtitle = subtitleState.value as String?
                    val usage = viewModel.usageState().usage.value as Long?
                    val viewModelChanged = composer.h(viewModel)
                    var onDetail = composer.L()
                    // The method reference is rebuilt only when composer.h(viewModel) is true or
                    // nothing has been stored yet; otherwise the stored one is reused.
                    if (viewModelChanged || onDetail === empty) {
                        val reference = viewModel::gotoUsageDetail
                        composer.h0(reference)
                        onDetail = reference
                    }
                    PlanComposables.showTrafficSummary(title, subtitle, usage, onDetail as Function0<*>?, composer, 0)
                } else {
                    composer.R()
                }
                Unit
            }
            else -> throw IllegalArgumentException("ScreenLambda kind $kind is not built by the app")
        }
    }
}

/** The page's view model, whose usage the header shows. */
private fun UsageViewModel.usageState(): AssetViewModel = viewModel

/** The data used, as the header reads it. */
private val AssetViewModel.usage: androidx.compose.runtime.MutableState<*> get() = trafficUsage
