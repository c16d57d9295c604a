package common

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.welnorix.geniex.R

/**
 * The decoration of the top-up form's contact field: the field itself, and over it, while the
 * entry of the active method ([methodState] 1 the e-mail, otherwise the MoMo number) is empty, that
 * method's hint.
 */
@Composable
fun InputDecoration(email: String, momo: String, methodState: State<Int>, innerTextField: @Composable () -> Unit) {
    Box {
        val empty = if (methodState.value == 1) email.isEmpty() else momo.isEmpty()
        if (empty) {
            Text(
                text = stringResource(if (methodState.value == 1) R.string.b_email else R.string.mtn_momo_phone),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        innerTextField()
    }
}
