package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.RewardRepository
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AwardRecordItem
import kotlinx.coroutines.launch

/**
 * The claim list (status 200): the award records, a login reminder when some of them need a
 * login, and a button that claims them all and closes the list.
 */
@Composable
fun ListDialogContent(viewModel: ViewModel, showSummary: Boolean, data: List<*>) {
    Surface(
        modifier = Modifier.fillMaxWidth(0.88f),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column(Modifier.padding(vertical = 16.dp)) {
            Text(
                stringResource(R.string.confirm_notice_title),
                Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleMedium,
            )
            LazyColumn(Modifier.heightIn(max = 360.dp)) {
                items(data.filterIsInstance<AwardRecordItem>()) { showAwardRecordItem(it) }
            }
            if (showSummary) {
                Text(
                    stringResource(R.string.login_required_msg),
                    Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Button(
                onClick = {
                    viewModel.viewModelScope.launch {
                        try {
                            RewardRepository.countAwards(false)
                        } catch (e: Exception) {
                            // A failed claim keeps the records; the next startup check offers them again.
                        }
                        NoticeStateHolder.instance.onDialogDismiss()
                    }
                },
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 12.dp),
            ) {
                Text(stringResource(R.string.action_claim))
            }
        }
    }
}
