package app.payPass

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.balance.ActionReference
import app.compose.lambdas.PinKeypadContent

/**
 * The set-pay-password screen under the top bar: the step pages of [PinResetScaffold] above the
 * PIN pad. Digits go to the entry of the current step; delete and confirm are the view model's
 * (ActionReference cases 7 and 8). Confirm is active once the current entry has four digits.
 */
@Composable
fun SetPayPassScreen(padding: PaddingValues, viewModel: PayPassViewModel) {
    Column(Modifier.fillMaxSize().padding(padding)) {
        PinResetScaffold(Modifier.weight(1f), viewModel)
        val onDelete = remember(viewModel) {
            ActionReference(0, viewModel, PayPassViewModel::class.java, "onDeleteClick", "onDeleteClick()V", 0, 7)
        }
        val onConfirm = remember(viewModel) {
            ActionReference(0, viewModel, PayPassViewModel::class.java, "onPinComplete", "onPinComplete()V", 0, 8)
        }
        val entered = if (viewModel.step == PinPolicy.DEFAULT) viewModel.confirmLength.value else viewModel.pinLength.value
        PinPad(
            onKeyPress = { digit -> viewModel.appendDigit(digit) },
            onDelete = { onDelete() },
            active = entered == 4,
            onConfirm = { onConfirm() },
        )
    }
}

/**
 * The reset-pay-password screen under the top bar: the step pages of [PinResetStepContent] above
 * the PIN pad. Digits go to the buffer of the current step; delete and confirm are the view
 * model's (ActionReference cases 5 and 6). Confirm is active while canProceed holds.
 */
@Composable
fun ResetPayPassScreen(padding: PaddingValues, viewModel: PinResetViewModel) {
    Column(Modifier.fillMaxSize().padding(padding)) {
        PinResetStepContent(Modifier.weight(1f), viewModel)
        val onDelete = remember(viewModel) {
            ActionReference(0, viewModel, PinResetViewModel::class.java, "onDeleteClick", "onDeleteClick()V", 0, 5)
        }
        val onConfirm = remember(viewModel) {
            ActionReference(0, viewModel, PinResetViewModel::class.java, "onConfirmClick", "onConfirmClick()V", 0, 6)
        }
        PinPad(
            onKeyPress = { digit -> viewModel.appendDigit(digit) },
            onDelete = { onDelete() },
            active = viewModel.canProceed.value,
            onConfirm = { onConfirm() },
        )
    }
}

/** The twelve-key PIN pad ([PinKeypadContent]) at the bottom of the pay-password screens. */
@Composable
private fun PinPad(onKeyPress: (String) -> Unit, onDelete: () -> Unit, active: Boolean, onConfirm: () -> Unit) {
    val resetState = remember { mutableStateOf(Unit) }
    ConstraintLayout(Modifier.fillMaxWidth().height(240.dp)) {
        PinKeypadContent(resetState, this, {}, true, onKeyPress, onDelete, active, onConfirm)()
    }
}

/** Adds one digit to the entry of the current step, up to four. */
fun PayPassViewModel.appendDigit(digit: String) {
    if (step == PinPolicy.DEFAULT) {
        if (confirmInput.length < 4) {
            confirmInput.append(digit)
            confirmLength.value = confirmInput.length
        }
    } else if (pinInput.length < 4) {
        pinInput.append(digit)
        pinLength.value = pinInput.length
    }
}

/** Adds one digit to the buffer of the current step (1 old PIN, 2 new PIN, 3 confirmation), up to four. */
fun PinResetViewModel.appendDigit(digit: String) {
    val (input, length) = when (getStep()) {
        1 -> pinInput to pinLength
        2 -> newPinInput to newPinLength
        3 -> confirmInput to confirmLength
        else -> return
    }
    if (input.length < 4) {
        input.append(digit)
        length.value = input.length
    }
}
