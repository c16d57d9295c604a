package app.util3

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.composed
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.tracking.TrackingSource
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Click modifiers for composables. The forms that take a composer serve callers written against
 * the compiled composable signature; the composer is not needed for a click.
 */
object ClickableModifier {
    @JvmStatic
    fun clickable(modifier: Modifier, onClick: Function0<*>): Modifier =
        modifier.clickable { onClick.invoke() }

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: Function0<*>, composer: Composer?, changed: Int): Modifier =
        clickable(modifier, onClick)

    @JvmStatic
    fun h(modifier: Modifier, onClick: Function0<*>, composer: Composer?, changed: Int): Modifier =
        clickable(modifier, onClick)

    @JvmStatic
    fun onClick(modifier: Modifier, onClick: Function0<*>, composer: Composer?, changed: Int): Modifier =
        clickable(modifier, onClick)

    /** A click without the ripple. */
    @JvmStatic
    fun noRippleClickable(modifier: Modifier, onClick: Function0<*>, composer: Composer?, changed: Int): Modifier =
        modifier.noRippleClickable { onClick.invoke() }

    operator fun invoke(modifier: Modifier, onClick: () -> Unit): Modifier = clickable(modifier, onClick)

    /** Reports a click on the upgrade dialog: which dialog, its "don't ask again" box and the button. */
    @JvmStatic
    fun track(trackingId: Any?, checked: Boolean?, action: String, source: TrackingSource) {
        val properties = JSONObject()
        properties.put("dialog_id", trackingId?.toString())
        properties.put("checked", checked == true)
        properties.put("click_type", action)
        properties.put("source", source.toString())
        SensorsDataAPI.sharedInstance().track("UpgradeDialogClick", properties)
    }
}

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)

fun Modifier.appClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun Modifier.clickModifier(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun Modifier.clickableModifier(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun Modifier.clickAction(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** A click that is ignored within one second of the last accepted one, so a double tap acts once. */
fun Modifier.clickableExclude1s(onClick: () -> Unit): Modifier = composed {
    var lastClick by remember { mutableLongStateOf(0L) }
    clickable {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 1000L) {
            lastClick = now
            onClick()
        }
    }
}
