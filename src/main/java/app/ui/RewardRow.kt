package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welnorix.geniex.core.api.response.Reward

/** One reward of a list: its picture and its name; a tap hands the reward to [onClick]. */
@Composable
fun RewardRow(reward: Reward, onClick: (Any?) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onClick(reward) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(model = reward.rewardImageUrl, contentDescription = null, modifier = Modifier.size(40.dp))
        Text(
            text = reward.rewardName.orEmpty(),
            modifier = Modifier.padding(start = 12.dp).weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
