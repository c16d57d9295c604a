/*
 * Handles value changes for PayViewModel. Kind 0 takes edits to the friend-ID text field and
 * copies accepted text and selection into the view model, while any other kind just closes the
 * dialog.
 */
package app.pay

import androidx.compose.ui.text.input.TextFieldValue
import app.support.UserSession

class ViewModelCallback(
    private val viewModel: PayViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val item = value as TextFieldValue
                with(viewModel) {
                    val selection = item.selection
                    val result = item.annotatedString.text
                    // Text is kept only when yp.m_2.s returns non-null and it has fewer than 11
                    // characters; emptied text is always accepted, and other edits are dropped.
                    if (yp.m_2.s(result) != null && result.length < 11) {
                        friendIdError.also {
                            friendId.value = result
                            selectionStart.value = selection.start
                            selectionEnd.value = selection.end
                            // The error flag is only cleared here, once the ID is longer than six
                            // characters and is not the user's own; it is never set here.
                            if (it.value
                                && result.length > 6
                                && result != UserSession.skyroamId
                            ) {
                                it.value = false
                            }
                        }
                    } else if (result.isEmpty()) {
                        friendId.value = ""
                        selectionStart.value = selection.start
                        selectionEnd.value = selection.end
                    }
                }
            }

            else -> {
                value as Boolean
                with(viewModel) {
                    dismissDialog()
                }
            }
        }
    }
}
