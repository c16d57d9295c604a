package app.payPass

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
 * One step page of the reset-pay-password screen: 1 the old PIN, 2 the new PIN, 3 its
 * confirmation, which shows the mismatch tip once four digits differ from the new PIN. The first
 * step offers the forgotten-PIN link. Each step page reports itself shown when it appears.
 */
@Composable
fun PinResetPage(
    step: Int,
    viewModel: PinResetViewModel,
    modifier: Modifier,
    @Suppress("UNUSED_PARAMETER") inputKey: MutableIntState,
    @Suppress("UNUSED_PARAMETER") newPinComplete: State<Boolean>,
    confirmMismatch: State<Boolean>,
) {
    LaunchedEffect(step) { reportStepEvent(step) }
    when (step) {
        1 -> PinMessageContent(
            modifier = modifier,
            mainText = stringResource(R.string.b_conf_old_pay_pass),
            subText = stringResource(R.string.b_conf_old_pay_pass_tips),
            filledCount = viewModel.pinLength.value,
        ) {
            // A forgotten old PIN is replaced by an SMS code: the code is requested and the
            // captcha page opens (ResetPayPassCallback case 0).
            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.b_forget_pay_pass),
                modifier = Modifier.clickable(onClick = viewModel.resetPinAndRetry),
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary),
            )
        }
        2 -> PinMessageContent(
            modifier = modifier,
            mainText = stringResource(R.string.b_reset_pay_pass),
            subText = stringResource(R.string.b_reset_pay_pass_tips),
            filledCount = viewModel.newPinLength.value,
        ) {}
        3 -> PinMessageContent(
            modifier = modifier,
            mainText = stringResource(R.string.b_conf_new_pay_pass),
            subText = stringResource(R.string.b_conf_new_pay_pass_tips),
            filledCount = viewModel.confirmLength.value,
        ) {
            PinTip(confirmMismatch.value, R.string.b_inconsistent_pass_tips)
        }
    }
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
