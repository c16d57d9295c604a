package app.support

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.welnorix.geniex.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The signed-in user's avatar in the image loader's caches, fetched ahead so the profile and
 * account screens show it at once.
 */
object AvatarCache {
    private var cachedUrl: String? = null

    /** Loads [url] into the image loader's memory and disk caches; returns whether it loaded. */
    suspend fun download(url: String): Boolean {
        val context = App.instance
        val loader = SingletonImageLoader.get(context)
        val result = loader.execute(ImageRequest.Builder(context).data(url).build())
        val ok = result.image != null
        if (ok) cachedUrl = url
        return ok
    }

    /** Removes the cached avatar and the cropped upload copy (cacheDir/avatar.jpg). */
    suspend fun clear() {
        val context = App.instance
        val loader = SingletonImageLoader.get(context)
        val url = cachedUrl
        cachedUrl = null
        withContext(Dispatchers.IO) {
            if (url != null) loader.diskCache?.remove(url)
            File(context.cacheDir, "avatar.jpg").delete()
        }
        loader.memoryCache?.clear()
    }
}
