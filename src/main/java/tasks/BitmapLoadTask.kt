package tasks

import android.graphics.Bitmap
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend block of the image loading (its compiled form; the owner and the continuation are not
 * kept). Kind 8 loads [request] with the app's image loader and gives its picture as a bitmap, or
 * null when the load fails.
 */
class BitmapLoadTask(
    owner: Any?,
    private val request: ImageRequest,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? = when (kind) {
        8 -> (SingletonImageLoader.get(request.context).execute(request) as? SuccessResult)?.image?.toBitmap()
        else -> error("tasks.BitmapLoadTask: kind $kind is not built by the app")
    }
}
