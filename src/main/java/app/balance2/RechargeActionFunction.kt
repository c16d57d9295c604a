/*
 * Routes the recharge screen's callbacks through one function object whose kind picks the
 * behaviour: kind 0 strips whitespace into the MoMo number, kind 1 starts the order task for a
 * chosen payment method, kind 2 picks the content transition between recharge states, and any
 * other kind strips whitespace into the e-mail. Every branch reads or writes the activity's
 * viewModel state, and only kind 2 returns something other than Unit.
 */
package app.balance2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.compose.lambdas.AnimationSpecs
import app.ui.ViewModelCoroutine
import com.welnorix.balance.recharge.BalanceRechargeActivity
import com.welnorix.geniex.core.api.response.PayTypeResponseItem
import java.util.regex.Pattern

/**
 * Callbacks of the balance recharge screen, selected by [kind].
 */
class RechargeActionFunction(
    val activity: BalanceRechargeActivity,
    val kind: Int
) : Function1<Any?, Any> {

    /**
     * The type of p1 depends on kind: a String for 0 and the fallback, a PayTypeResponseItem for
     * 1, and a transition scope for 2. A mismatched argument throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        val view = activity.viewModel
        when (kind) {
            0 -> {
                val input = p1 as String
                // All whitespace runs are removed, so "024 123 4567" is stored as "0241234567".
                val replaced = Pattern.compile("\\s+").matcher(input).replaceAll("")
                view.momoNumber.value = replaced
                return Unit
            }
            1 -> {
                val type = p1 as PayTypeResponseItem
                // While isSubmitting is set, a second tap does nothing, and a payment type without
                // a paymentChannelId is ignored.
                if (!view.isSubmitting && type.paymentChannelId != null) {
                    val am = yp.m_2.s(view.amountInput.value)
                    if (am != null) {
                        // The task is launched only when the call on the amount text yields a
                        // non-null value.
                        view.launchTask(ViewModelCoroutine(view, type, null, 3), true)
                    }
                }
                return Unit
            }
            2 -> {
                p1 as AnimatedContentTransitionScope<*>
                val stateClass = view.getRechargeState()::class.java
                val lastState = view.lastState
                // Transition used when the recharge state changes
                val transform = if (stateClass == lastState?.javaClass) {
                    ContentTransform(EnterTransition.None, ExitTransition.None)
                }
                else if (view.getRechargeState() is RechargeStatusState) {
                    AnimationSpecs.toStatusTransform
                }
                else if (view.getRechargeState() is IdleRechargeState) {
                    AnimationSpecs.toIdleTransform
                }
                else {
                    // Any other state change, such as a move into a non-status, non-idle state,
                    // uses a plain fade.
                    ContentTransform(
                        fadeIn(),
                        fadeOut()
                    )
                }
                return transform
            }
            else -> {
                val input = p1 as String
                val replaced = Pattern.compile("\\s+").matcher(input).replaceAll("")
                view.email.value = replaced
                return Unit
            }
        }
    }
}
