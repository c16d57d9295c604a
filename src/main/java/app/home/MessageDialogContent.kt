package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welnorix.geniex.R

/** The message sheet (status 100, the vSIM maintenance notice): the message and a button that closes it. */
@Composable
fun MessageDialogContent(msg: String) {
    Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface) {
        Column(Modifier.padding(20.dp)) {
            Text(stringResource(R.string.confirm_notice_title), style = MaterialTheme.typography.titleMedium)
            Text(msg, Modifier.fillMaxWidth().padding(top = 12.dp), style = MaterialTheme.typography.bodyMedium)
            TextButton(
                onClick = { NoticeStateHolder.instance.onDialogDismiss() },
                modifier = Modifier.align(Alignment.End),
            ) {
                Text(stringResource(R.string.velmevia_get_it))
            }
        }
    }
}
