/*
 * Builds a background drawable and saves a remote image to the shared Pictures collection,
 * reporting the outcome with a toast. saveImage loads the URL through Coil's singleton loader and
 * turns the result into a Bitmap. It passes that Bitmap to saveImageToGallery, which writes a JPEG
 * through MediaStore. showToast shows exactly one result toast per saveImage call, unless the
 * coroutine is cancelled.
 */
package app.host

import accumulate.ui.dpToPx
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.StringRes
import app.overlay.Logger2
import app.support2.ToastUtils2
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.toBitmap
import com.welnorix.geniex.R
import drawable.CornerDrawable
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.cancellation.CancellationException

object ImageUtils {

    /**
     * Only the top-left corner is rounded, at 8dp; the other three stay square, and the 4dp stroke
     * width is converted to pixels like the radii.
     */
    fun createBackground(color: Int): CornerDrawable {
        val drawable = CornerDrawable()
        drawable.backgroundColor = color
        drawable.radiusTopLeft = 8f.dpToPx()
        drawable.radiusTopRight = 0f.dpToPx()
        drawable.radiusBottomRight = 0f.dpToPx()
        drawable.radiusBottomLeft = 0f.dpToPx()
        drawable.strokeWidth = 4f.dpToPx()
        return drawable
    }

    /**
     * Every failure ends in a failure toast rather than an exception, except coroutine
     * cancellation, which is rethrown so the caller's scope still sees it.
     */
    suspend fun saveImage(context: Context, url: String, fileName: String) {
        kotlin.runCatching {
            val loader = SingletonImageLoader.get(context)
            val request = ImageRequest.Builder(context).data(url).build()
            val result = loader.execute(request)

            val drawable =
                result.image?.toBitmap()

            // When the request yields no image, the return leaves saveImage itself, because
            // runCatching is inline.
            if (drawable == null) {
                showToast(R.string.save_image_fail)
                return
            }

            val isSuccess = saveImageToGallery(context, drawable, fileName)
            if (isSuccess) {
                showToast(R.string.save_image_success)
            } else {
                showToast(R.string.save_image_fail)
            }

        }.onFailure {
            if (it is CancellationException) throw it
            // Any other error is logged and reported as a failure, including an IOException passed
            // up from saveImageToGallery.
            Logger2.logThrowable("web", "save image", it)
            showToast(R.string.save_image_fail)
        }
    }

    /**
     * Returns false when MediaStore refuses the insert or the JPEG could not be written;
     * exceptions from opening the stream propagate after the cleanup in finally.
     */
    @Throws(IOException::class)
    fun saveImageToGallery(
        context: Context,
        bitmap: Bitmap,
        fileName: String
    ): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // DATE_ADDED is in seconds, so the millisecond clock is divided by 1000; for example,
            // 1,234,567 ms becomes 1,234 s.
            put(
                MediaStore.Images.Media.DATE_ADDED,
                System.currentTimeMillis() / 1000
            )
        }

        // From Android 10 the file goes to Pictures/code and is flagged pending, so other apps do
        // not see it while it is being written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.apply {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    "${Environment.DIRECTORY_PICTURES}/code"
                )
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        val contentResolver = context.contentResolver
        val uri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        ) ?: return false
        var saved = false
        try {
            val outputStream = contentResolver.openOutputStream(uri)
            // use closes the stream even when compress throws, and a null stream counts as a
            // failure instead of throwing; 90 is the quality on the 0-100 JPEG scale.
            saved = outputStream.use { os: OutputStream? ->
                val success = os != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)
                if (success) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The values are cleared so the update changes only IS_PENDING, which
                        // publishes the finished image.
                        values.clear()
                        values.put(MediaStore.Images.Media.IS_PENDING, 0)
                        contentResolver.update(uri, values, null, null)
                    } else {
                        // Before Android 10 there is no pending flag, so a media scan broadcast
                        // announces the new entry instead.
                        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    }
                }
                success
            }
            return saved
        } finally {
            // saved is still false if writing failed or threw, so the unfinished row is removed;
            // before Android 10 the row is not removed.
            if (!saved && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentResolver.delete(uri, null, null)
            }
        }
    }

    /**
     * Any failure while showing the toast is swallowed; if the string resource is missing, its
     * numeric id is shown as the text.
     */
    private fun showToast(@StringRes stringRes: Int) {
        runCatching {
            ToastUtils2.ensureInit()
            val text: CharSequence = try {
                ToastUtils2.appContext.resources.getText(stringRes)
            } catch (e: Resources.NotFoundException) {
                stringRes.toString()
            }
            ToastUtils2.show(text)
        }
    }
}
