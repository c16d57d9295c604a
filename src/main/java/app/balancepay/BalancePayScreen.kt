package app.balancepay

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.lambdas.PinKeypadContent
import app.payPass.PinDotRow
import com.welnorix.geniex.R

/** The balance pay sheet's page. */
object BalancePayScreen {

    /**
     * The paying account ([method], its currency symbol and balance), the wrong-PIN count of the
     * account when there is one, the dots of the [entered] PIN digits, the forgotten-PIN link and
     * the PIN pad: digits go to [onKeyPress], delete to [onDelete], confirm (active with four
     * digits) to [onSubmit]. While [submitting] the pad takes no input.
     */
    @Composable
    @JvmStatic
    fun Content(
        method: String,
        wrongCount: Int,
        entered: Int,
        submitting: Boolean,
        onKeyPress: (String) -> Unit,
        onDelete: () -> Unit,
        onSubmit: () -> Unit,
        onForgot: () -> Unit,
    ) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Text(text = stringResource(R.string.b_balance_pay_title), style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(8.dp))
            Text(text = method, style = MaterialTheme.typography.bodyMedium)
            if (wrongCount > 0) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.b_balance_pay_wrong_times, wrongCount),
                    style = MaterialTheme.typography.bodySmall.copy(color = Color(0xFFFC3A51)),
                )
            }
            Spacer(Modifier.height(24.dp))
            PinDotRow(
                modifier = Modifier.fillMaxWidth(),
                filledCount = entered,
                dotRadius = 5,
                dotSize = DpSize(58.dp, 60.dp),
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.b_forget_pay_pass),
                modifier = Modifier.align(Alignment.End).clickable(onClick = onForgot),
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary),
            )
            Spacer(Modifier.height(16.dp))
            val resetState = remember { mutableStateOf(Unit) }
            ConstraintLayout(Modifier.fillMaxWidth().height(240.dp)) {
                PinKeypadContent(
                    resetState, this, {}, true,
                    { digit -> if (!submitting) onKeyPress(digit) },
                    { if (!submitting) onDelete() },
                    entered == 4 && !submitting,
                    onSubmit,
                )()
            }
        }
    }
}
