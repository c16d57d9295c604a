package common

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dispatch2.AdRouter
import coil.compose.AsyncImage
import com.welnorix.velmevia.api.response.AdvertisementConfig
import util.AppContext
import util.appClickable

/** A line of text that may be missing; a null text shows as empty. */
@Composable
fun AppText(
    text: String?,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign? = null,
    style: TextStyle = TextStyle.Default,
) {
    Text(
        text ?: "",
        modifier,
        maxLines = maxLines,
        overflow = overflow,
        textAlign = textAlign,
        style = style,
    )
}

/** The application context, for text read outside composition. */
fun appContext(): Context = AppContext.get()

/** Two digits at least: 5 gives "05", 12 gives "12". */
fun Number.pad(): String = toLong().toString().padStart(2, '0')

/** The first advertisement of a marketing position; a tap opens its landing page. */
@Composable
fun AdvertisementBanner(config: AdvertisementConfig) {
    val ad = config.advertisementList?.firstOrNull() ?: return
    val context = LocalContext.current
    AsyncImage(
        model = ad.adImageUrl,
        contentDescription = ad.advertisementName,
        contentScale = ContentScale.FillWidth,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(96.dp)
            .clip(RoundedCornerShape(16.dp))
            .appClickable { AdRouter.openAdLanding(context as? Activity, ad) },
    )
}
