/*
 * Renders one of three PIN-entry screens for a pay-password reset, chosen by an integer step.
 * Steps 1, 2 and 3 each get their own title and subtitle strings, a digit count from the view
 * model and a key handler. Any other step value draws nothing. Each branch also remembers a
 * PinEventLogCoroutine built from the navigator state and runs it as a LaunchedEffect.
 */
package app.payPass

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import api.ActionLambda
import androidx.compose.runtime.MutableIntState as CacheConfig
import androidx.compose.ui.Modifier as Modifier2
import kotlinx.coroutines.CoroutineScope
import app.util3.StringResources
import com.welnorix.geniex.R

class PayPassStepContent(
    private val viewModel: PinResetViewModel,
    private val modifier: Modifier2,
    private val navigator: CacheConfig,
    private val resetState: State<*>,
    private val newPassState: State<*>
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, stateParam: Int) {
        when (stateParam) {
            1 -> {
                val mod = viewModel.step
                // remember is keyed on stateParam, so the coroutine object is rebuilt only when
                // the displayed step changes. The third argument is the step minus one: step 1
                // gives 0 and step 3 gives 2.
                val action = remember(stateParam) { PinEventLogCoroutine(navigator, stateParam, 0) }
                // mod is the effect's key, so a change of viewModel.step cancels the running block
                // and starts it again. Recompositions with the same step leave it running.
                LaunchedEffect(mod, action as suspend CoroutineScope.() -> Unit)
                
                PinMessageContent(
                    modifier = modifier,
                    title = StringResources.getString(R.string.b_conf_old_pay_pass),
                    subTitle = StringResources.getString(R.string.b_conf_old_pay_pass_tips),
                    stringResLength = viewModel.oldPinLength.value.toInt(),
                    akey = ActionLambda(1, viewModel)
                )
            }
            2 -> {
                val mod = viewModel.step
                val action = remember(stateParam) { PinEventLogCoroutine(navigator, stateParam, 1) }
                LaunchedEffect(mod, action as suspend CoroutineScope.() -> Unit)
                
                PinMessageContent(
                    modifier = modifier,
                    title = StringResources.getString(R.string.b_reset_pay_pass),
                    subTitle = StringResources.getString(R.string.b_reset_pay_pass_tips),
                    stringResLength = viewModel.newPinLength.value.toInt(),
                    akey = ButtonGroupLambda(resetState, 2)
                )
            }
            3 -> {
                val mod = viewModel.step
                val action = remember(stateParam) { PinEventLogCoroutine(navigator, stateParam, 2) }
                LaunchedEffect(mod, action as suspend CoroutineScope.() -> Unit)
                
                PinMessageContent(
                    modifier = modifier,
                    title = StringResources.getString(R.string.b_conf_new_pay_pass),
                    subTitle = StringResources.getString(R.string.b_conf_new_pay_pass_tips),
                    stringResLength = viewModel.confirmPinLength.value.toInt(),
                    akey = ButtonGroupLambda(newPassState, 3)
                )
            }
        }
    }
}
