/*
 * Decides what the keyboard action of the amount field does. With a non-zero switch_condition it
 * confirms when the balance covers the typed amount and otherwise shows an insufficient-balance
 * toast; with zero it confirms only when a rechargeConfig exists, has a transfer list, and that
 * list has an entry at selectedIndex.
 */
package app.recharge.ui

import android.content.res.Resources
import androidx.compose.foundation.text.KeyboardActionScope
import app.lambda.ToastUtils
import com.welnorix.geniex.R
import java.math.BigDecimal

class RechargeKeyboardActions(
    private val viewModel: RechargeViewModel,
    private val onConfirm: () -> Unit,
    private val switch_condition: Int
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        if (switch_condition != 0) {
            val balance = viewModel.balance
            // Empty or unparsable text such as "" or "1.2.3" counts as zero.
            val amount = viewModel.amountText().toBigDecimalOrNull() ?: BigDecimal.ZERO
            if (balance < amount) {
                runCatching {
                    ToastUtils.init()
                    // A missing string resource falls back to the numeric resource id as text;
                    // runCatching swallows any other failure from init or show.
                    val args = try {
                        ToastUtils.app.resources.getText(R.string.b_toast_insufficient_balance)
                    } catch (e: Resources.NotFoundException) {
                        R.string.b_toast_insufficient_balance.toString()
                    }
                    ToastUtils.show(args)
                }
            } else {
                onConfirm()
            }
        } else {
            val config = viewModel.rechargeConfig()
            if (config != null) {
                val transferSpecificationList = config.transferSpecificationList
                if (transferSpecificationList != null) {
                    val index = viewModel.selectedIndex.value
                    val item = transferSpecificationList.getOrNull(index)
                    if (item != null) {
                        onConfirm()
                    }
                }
            }
        }
    }
}
