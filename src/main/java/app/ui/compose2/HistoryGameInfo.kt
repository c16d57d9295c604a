package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.welnorix.geniex.R

/**
 * The pay result page's game section: its [title], the games' images ([imageUrls], in order) and
 * the games' pages ([links], in the same order).
 */
class HistoryGameInfo(@JvmField val title: String?, @JvmField val imageUrls: List<String>, @JvmField val links: List<String> = emptyList())

/**
 * The game section of the pay result page: the title with a "view more" link ([onMore]) and a row
 * of the games' images; a tap on one gives its position to [onClick]. [onExpose] runs once the
 * section is shown for [game]. [extra] is not read here.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun PlatformImage(
    modifier: Modifier,
    game: HistoryGameInfo,
    onMore: () -> Unit,
    onClick: (Int) -> Unit,
    onExpose: () -> Unit,
    extra: Any?,
) {
    LaunchedEffect(game) { onExpose() }
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = game.title.orEmpty(),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(R.string.view_more),
                modifier = Modifier.clickable { onMore() },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            itemsIndexed(game.imageUrls) { index, url ->
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable { onClick(index) },
                )
            }
        }
    }
}
