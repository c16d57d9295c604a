/*
 * Filters each edit of the amount field and writes the accepted text and the cursor selection into
 * the view model. A non-zero receiver targets rechargeTitle, pageIndex and retryCount; zero
 * targets regionName, stepIndex and maxCount.
 */
package app.recharge.ui

import androidx.compose.ui.text.input.TextFieldValue

class AmountInputHandler(
    private val viewModel: RechargeViewModel,
    private val receiver: Int
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        val selection = value.selection
        if (receiver != 0) {
            val next = value.text
            val intValue = next.toIntOrNull()
            // Parsing and printing normalizes the text, e.g. "007" is stored as "7"; "1000000000"
            // is above the cap and is ignored.
            if (intValue != null && intValue <= 999999999) {
                viewModel.rechargeTitle.value = intValue.toString()
            } else if (next.length == 0) {
                viewModel.rechargeTitle.value = ""
            }
            // The selection is stored even when the text was rejected.
            viewModel.pageIndex.value = selection.start
            viewModel.retryCount.value = selection.end
        } else {
            val amount = value.text.toString()
            // Up to ten characters that parse as a Long are kept verbatim; rejected text leaves
            // the selection fields untouched as well.
            if (amount.toLongOrNull() != null && amount.length < 11) {
                viewModel.regionName.value = amount
                viewModel.stepIndex.value = selection.start
                viewModel.maxCount.value = selection.end
            } else if (amount.length == 0) {
                viewModel.regionName.value = ""
                viewModel.stepIndex.value = selection.start
                viewModel.maxCount.value = selection.end
            }
        }
    }
}
