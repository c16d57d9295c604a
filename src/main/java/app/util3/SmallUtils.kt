package app.util3

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.database.SQLException
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import java.io.Closeable
import java.io.File
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.MessageDigest
import widgets.DialogBuilder

object Closeables {
    /** Closes, ignoring a checked failure; runtime exceptions still propagate. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
        }
    }
}

object CollectionUtil {
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()
}

object CommodityLists {
    /** The one-item list a purchase of a single commodity takes. */
    @JvmStatic
    fun <T> of(item: T): List<T> = listOf(item)
}

object ListFactory {
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.asList()
}

object Comparisons {
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}

object DetailSpacing {
    @JvmStatic
    fun sp(value: Int): TextUnit = value.sp
}

@OptIn(InternalComposeApi::class)
object ColorResolver {
    /** A colour resource as a composable reads it, for callers that hold the composer. */
    @JvmStatic
    fun colorResource(id: Int, composer: Composer): Color = Color(composer.consume(LocalContext).getColor(id))
}

object KeyboardExtKt {
    @JvmStatic
    fun hideKeyboard(activity: Activity) = PointExchangeScreens.hideKeyboard(activity)
}

/** The dialog last shown for a vSIM event, held weakly so it does not keep its activity alive. */
object DialogRef {
    @JvmField
    var dialog: WeakReference<Dialog>? = null
}

object DialogBuilders {
    @JvmStatic
    fun create(context: Context): DialogBuilder = DialogBuilder(context)
}

object DialogUtils {
    /** The OS prompt dialog's builder (its one caller, BoostMainActivity, reads its controller and window). */
    @JvmStatic
    fun builder(context: Context): app.ui.dialog.PromptDialog = app.ui.dialog.createPromptDialogBuilder(context)
}

object HashUtils {
    /** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits. */
    @JvmStatic
    fun hexDigest(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

object MediaUtils {
    @JvmStatic
    fun md5(text: String): String = HashUtils.hexDigest(text)
}

object LogUtils {
    /** Reports a failed SQLite call: always throws, with the SQLite result code and message. */
    @JvmStatic
    fun log(code: Int, message: String?): Nothing = throw SQLException("Error code: $code, message: $message")
}

object FlowFormatter {
    /** A data amount in MB as its number and unit: 500 gives ("500", "MB"), 1536 gives ("1.5", "GB"). */
    @JvmStatic
    fun formatFlow(megabytes: Long): Pair<String, String> {
        if (megabytes < 1024L) return megabytes.toString() to "MB"
        val gigabytes = java.math.BigDecimal(megabytes).divide(java.math.BigDecimal(1024), 2, java.math.RoundingMode.DOWN)
        return gigabytes.stripTrailingZeros().toPlainString() to "GB"
    }
}

/** The file a download writes into before it is complete. */
fun File.partFile(): File = File(parentFile, "$name.part")

/** The file that records the progress of each chunk of a download. */
fun File.metaFile(): File = File(parentFile, "$name.meta")

object MappedFiles {
    @JvmStatic
    fun shadowFileOf(file: File): File = file.partFile()

    /** Creates the file when missing and sets its length. */
    @JvmStatic
    fun resetFile(file: File, length: Long) {
        RandomAccessFile(file, "rw").use { it.setLength(length) }
    }

    /** Maps size bytes of the file from offset for reading and writing; the file grows to fit. */
    @JvmStatic
    fun mapRegion(file: File, offset: Long, size: Long): MappedByteBuffer =
        RandomAccessFile(file, "rw").use { it.channel.map(FileChannel.MapMode.READ_WRITE, offset, size) }
}
