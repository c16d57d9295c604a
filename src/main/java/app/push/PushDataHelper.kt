package app.push

import android.content.Context
import app.overlay.Logger2
import coil3.SingletonImageLoader
import coil3.request.ImageRequest

/**
 * Preloads the pictures of pulled push messages into the image cache, so a message shows at
 * once. Preloading is best effort: a failure leaves the picture to load when shown.
 */
class PushDataHelper(@JvmField val context: Context) {
    companion object {
        @JvmStatic
        suspend fun preloadImage(helper: PushDataHelper, url: String?) {
            if (url.isNullOrEmpty()) return
            try {
                val request = ImageRequest.Builder(helper.context).data(url).build()
                SingletonImageLoader.get(helper.context).execute(request)
                Logger2.debug("PushService.PushDataHelper#preloadImage", "preload $url finish")
            } catch (e: Throwable) {
                Logger2.debug("PushService.PushDataHelper#preloadImage", "preload $url failed")
            }
        }

        /** A message's own picture or gift picture. */
        @JvmStatic
        suspend fun preloadData(helper: PushDataHelper, url: String?) = preloadImage(helper, url)
    }
}
