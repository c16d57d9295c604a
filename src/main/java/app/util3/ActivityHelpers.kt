package app.util3

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import widgets.DialogBuilder
import java.io.File

/** A builder of the app's confirmation dialog on this screen. */
fun Context.createBuilder(): DialogBuilder = DialogBuilder(this)

/** Hides the soft keyboard of this screen before its point-exchange input is read or left. */
fun Activity.exitPointExchange() = PointExchangeScreens.hideKeyboard(this)

/**
 * Copies the content at [uri] into the app's cache, under the name the provider gives it, and
 * returns that file; null when the content cannot be read.
 */
fun uriToFile(uri: Uri): File? {
    val app = ShopHeaderHelper.getInstance()
    val resolver = app.contentResolver
    val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    } ?: (uri.lastPathSegment ?: "upload")
    val target = File(app.cacheDir, File(name).name)
    return try {
        val input = resolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        target
    } catch (e: Exception) {
        null
    }
}

/** Data amounts in bytes as short texts, as UsageFormatter writes them. */
object SizeFormatter {
    @JvmStatic
    fun formatSize(bytes: Long): String = util.UsageFormatter.format(bytes)
}

/** A builder of the app's confirmation dialog on this screen. */
fun Context.createStore(): DialogBuilder = DialogBuilder(this)
