package app.payPass

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welnorix.geniex.R

/** The set-pay-password screen's view model, under the name its scaffold uses. */
typealias SetPinViewModel = PayPassViewModel

/**
 * One step page of the set-pay-password screen: the first entry (ALTERNATE) or the confirmation
 * (DEFAULT), with the tip of viewModel.tipResId and the dots of the digits entered so far. The
 * confirmation shows the mismatch tip once four digits differ from the first entry.
 */
@Composable
fun SetPinPage(
    step: InputMode,
    viewModel: PayPassViewModel,
    modifier: Modifier,
    @Suppress("UNUSED_PARAMETER") pinComplete: State<Boolean>,
    confirmMismatch: State<Boolean>,
) {
    val confirm = step == PinPolicy.DEFAULT
    PinMessageContent(
        modifier = modifier,
        mainText = stringResource(if (confirm) R.string.b_confirm_payment_password else R.string.b_set_payment_password),
        subText = stringResource(viewModel.tipResId.value),
        filledCount = if (confirm) viewModel.confirmLength.value else viewModel.pinLength.value,
    ) {
        if (confirm) {
            PinTip(confirmMismatch.value, R.string.b_inconsistent_pass_tips)
        }
    }
}

/**
 * One step page of the reset-pay-password screen (1 the old PIN, 2 the new PIN, 3 its
 * confirmation): PayPassStepContent, with [inputKey] the last step reported shown and the two
 * states of its tips.
 */
@Composable
fun AnimatedContentScope.PinResetPage(
    step: Int,
    viewModel: PinResetViewModel,
    modifier: Modifier,
    inputKey: MutableIntState,
    newPinComplete: State<Boolean>,
    confirmMismatch: State<Boolean>,
) {
    PayPassStepContent(viewModel, modifier, inputKey, newPinComplete, confirmMismatch).invoke(this, step)
}

/** A red tip under the PIN dots, faded in while [visible]. */
@Composable
private fun PinTip(visible: Boolean, textRes: Int) {
    AnimatedVisibility(visible) {
        Column {
            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(textRes),
                style = MaterialTheme.typography.bodySmall.copy(color = Color(0xFFFC3A51)),
            )
        }
    }
}
