/*
 * Hosts an empty Android FrameLayout in a fixed-height Compose slot, and suspends a channel
 * producer until its channel closes, then runs cleanup. The two functions share no state.
 */
package app.util3

import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.welnorix.velmevia.api.response.AdvertisementConfig
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

@Composable
fun advertisementBanner(config: AdvertisementConfig) {
    AndroidView(
        factory = { context -> FrameLayout(context) },
        modifier = Modifier.fillMaxWidth().height(104.dp),
        update = { view -> view.tag = config },
    )
}

suspend fun awaitCloseProducer(scope: ProducerScope<*>, block: () -> Unit) {
    // A produce coroutine is itself its ProducerScope, so matching the current Job by identity
    // confirms that the caller runs inside that producer.
    if (coroutineContext[Job] !== scope) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }

    try {
        suspendCancellableCoroutine<Unit> { cont ->
            scope.invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Runs both when the channel closes and when the wait is cancelled.
        block()
    }
}
