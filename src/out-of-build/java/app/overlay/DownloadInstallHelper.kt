/*
 * Combines a mutable int counter, index, with overrides of three interfaces and with app-side
 * steps for installing a downloaded APK. The constructors set index, incrementCount raises it, and
 * e and l return it. c may also write index while parsing, so a parse changes what those later
 * calls return. c reads a flat list of floats and builds one gradient object from color stops and
 * optional opacity stops. installApk hands the file, through a FileProvider content URI, to
 * whatever activity handles the APK MIME type. The two notification methods post a result notice
 * that opens the app's launch activity when tapped.
 */
package app.overlay

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import app.fetch.HttpLog
import app.internal.TaggedLambda0
import app.util3.AppContextHolder
import com.welnorix.download.DownloadProvider
import com.welnorix.geniex.R
import q7.ConfigReader
import v9.d0_2
import java.io.File
import java.util.Arrays

open class DownloadInstallHelperUnreached : rg.c_2, cd.b_2, d0_2 {
    /**
     * c also reads index as the number of color stops. A value of -1 there means the count is
     * derived from the data.
     */
    var index: Int = 0

    /**
     * flag is not stored; only index is kept.
     */
    constructor(index: Int, flag: Boolean) {
        this.index = index
    }

    /**
     * type 4 reads the starting index from ConfigReader.getValue(). Any other type starts at 3000.
     */
    constructor(type: Int) {
        index = when (type) {
            4 -> ConfigReader.getValue()
            else -> 3000
        }
    }

    /**
     * Leaves index at 0. That makes c treat every value as an opacity pair, unless its four-value
     * case sets index to 2.
     */
    constructor()

    override fun a(context: Context, flag: Boolean): Int {
        return 0
    }

    override fun b(): Int {
        return 80
    }

    /**
     * Reads all float values first, then splits them: the first index*4 values are color stops and
     * the rest are opacity stops. Color positions and opacity positions must each be ascending,
     * because the merge and Arrays.binarySearch below depend on that order.
     */
    override fun c(reader: w9.a_2, scale: Float): Any {
        // Color stops come as groups of position, red, green and blue; opacity stops follow as position/opacity pairs
        val values = ArrayList<Float>()
        // When reader.T() returns 1, reader.e() is called before the read loop and reader.l()
        // after it.
        val isArray = reader.T() == 1
        if (isArray) {
            reader.e()
        }
        while (reader.y()) {
            values.add(reader.E().toFloat())
        }
        // A single color stop at position 1 is widened into two stops of the same color, at 0 and
        // at 1. For example, [1, .2, .4, .6] becomes [0, .2, .4, .6, 1, .2, .4, .6] with index 2.
        if (values.size == 4 && values[0] == 1.0f) {
            values[0] = 0.0f
            values.add(1.0f)
            values.add(values[1])
            values.add(values[2])
            values.add(values[3])
            index = 2
        }
        if (isArray) {
            reader.l()
        }
        // index -1 means the stops are counted from the data, e.g. 12 values give 3 stops.
        if (index == -1) {
            index = values.size / 4
        }
        val colorCount = index
        val positions = FloatArray(colorCount)
        val colors = IntArray(colorCount)
        var red = 0
        var green = 0
        val colorValueCount = index * 4
        for (i in 0 until colorValueCount) {
            val stop = i / 4
            val value = values[i].toDouble()
            when (i % 4) {
                // A position that is not above the previous one is replaced by its own value plus
                // 0.01, e.g. 0.5 after 0.5 becomes 0.51.
                0 -> positions[stop] = if (stop > 0 && positions[stop - 1] >= value.toFloat()) {
                    value.toFloat() + 0.01f
                } else {
                    value.toFloat()
                }
                // Channels are scaled to 0–255 and truncated, e.g. 0.5 → 127. Red and green are
                // held until the blue value closes the stop, and each color stop gets alpha 255.
                1 -> red = (value * 255.0).toInt()
                2 -> green = (value * 255.0).toInt()
                3 -> colors[stop] = Color.argb(255, red, green, (value * 255.0).toInt())
            }
        }
        val gradientColor = s9.c_2(positions, colors)
        // When no values follow the color stops, the plain color gradient is returned.
        if (values.size <= colorValueCount) {
            return gradientColor
        }
        // The remaining values are read as position/opacity pairs. Because colorValueCount is a
        // multiple of 4, even indices are positions and odd ones are opacities. For example, 8
        // color values followed by [0, 1, 1, 0.5] give positions [0, 1] and opacities [1, 0.5].
        val opacityCount = (values.size - colorValueCount) / 2
        val opacityPositions = FloatArray(opacityCount)
        val opacities = FloatArray(opacityCount)
        var opacityIndex = 0
        for (i in colorValueCount until values.size) {
            if (i % 2 == 0) {
                opacityPositions[opacityIndex] = values[i]
            } else {
                opacities[opacityIndex] = values[i]
                opacityIndex++
            }
        }
        // Merge color and opacity positions into one sorted list without duplicates
        var mergedPositions: FloatArray = gradientColor.a
        // With no color stops, the opacity positions are used as they are.
        if (mergedPositions.isEmpty()) {
            mergedPositions = opacityPositions
        } else if (opacityCount != 0) {
            val total = mergedPositions.size + opacityCount
            val merged = FloatArray(total)
            var duplicates = 0
            var colorPos = 0
            var opacityPos = 0
            // Two-pointer merge. NaN marks a side that has run out, and since any comparison with
            // NaN is false, the other side's value is taken. Equal positions are written once and
            // counted. For example, color [0, 0.5, 1] with opacity [0, 1] fills [0, 0.5, 1, NaN,
            // NaN] with 2 duplicates.
            for (k in 0 until total) {
                val colorPosition = if (colorPos < mergedPositions.size) mergedPositions[colorPos] else Float.NaN
                val opacityPosition = if (opacityPos < opacityCount) opacityPositions[opacityPos] else Float.NaN
                if (!opacityPosition.isNaN() && !(colorPosition < opacityPosition)) {
                    if (!colorPosition.isNaN() && !(opacityPosition < colorPosition)) {
                        merged[k] = colorPosition
                        colorPos++
                        opacityPos++
                        duplicates++
                    } else {
                        merged[k] = opacityPosition
                        opacityPos++
                    }
                } else {
                    merged[k] = colorPosition
                    colorPos++
                }
            }
            // Copying the first total - duplicates entries drops the unused NaN tail, e.g. down to
            // [0, 0.5, 1].
            mergedPositions = if (duplicates == 0) merged else Arrays.copyOf(merged, total - duplicates)
        }
        val mergedColors = IntArray(mergedPositions.size)
        for (i in mergedPositions.indices) {
            val position = mergedPositions[i]
            // binarySearch returns the stop index on an exact match and a negative insertion point
            // otherwise. That lets each merged position be classed as a color stop, an opacity
            // stop, or both.
            val colorIndex = Arrays.binarySearch(positions, position)
            var opacityStop = Arrays.binarySearch(opacityPositions, position)
            // An exact color stop whose position is not an opacity stop beyond the first keeps the
            // stop's color; only its alpha is derived.
            if (colorIndex >= 0 && opacityStop <= 0) {
                val color = colors[colorIndex]
                mergedColors[i] = run {
                    // Past the first opacity position, the loop finds the first opacity stop at or
                    // beyond position, or else the last stop. It passes the neighbouring opacities
                    // and the fraction between them to x9.g_2.f, e.g. position 0.25 between stops
                    // 0 and 0.5 gives fraction 0.5. The last pass always returns, so the throw
                    // below is not reached.
                    if (opacityCount >= 2 && !(position <= opacityPositions[0])) {
                        for (j in 1 until opacityCount) {
                            val opacityPosition = opacityPositions[j]
                            if (opacityPosition < position && j != opacityCount - 1) {
                                continue
                            }
                            val opacity = if (opacityPosition <= position) {
                                opacities[j]
                            } else {
                                val previousPosition = opacityPositions[j - 1]
                                x9.g_2.f(
                                    opacities[j - 1],
                                    opacities[j],
                                    (position - previousPosition) / (opacityPosition - previousPosition)
                                )
                            }
                            return@run Color.argb(
                                (opacity * 255.0f).toInt(),
                                Color.red(color),
                                Color.green(color),
                                Color.blue(color)
                            )
                        }
                        throw IllegalArgumentException("Unreachable code.")
                    }
                    // At or before the first opacity position, or with only one opacity stop, the
                    // first opacity applies. Alpha is the opacity × 255, truncated, e.g. 0.5 →
                    // 127.
                    Color.argb(
                        (opacities[0] * 255.0f).toInt(),
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color)
                    )
                }
            } else {
                // An unmatched opacity position is turned into its insertion point, and the
                // opacity at that stop is used.
                if (opacityStop < 0) {
                    opacityStop = -(opacityStop + 1)
                }
                val opacity = opacities[opacityStop]
                mergedColors[i] = run {
                    // Past the first color position, the segment ends at the first color stop at
                    // or beyond position. Beyond the last stop, that stop's color is taken whole.
                    // Otherwise both end colors and the fraction between them go to a_2.d, and the
                    // result gets the opacity as alpha.
                    if (colorCount >= 2 && position != positions[0]) {
                        for (j in 1 until colorCount) {
                            val colorPosition = positions[j]
                            if (colorPosition < position && j != colorCount - 1) {
                                continue
                            }
                            if (j == colorCount - 1 && position >= colorPosition) {
                                return@run Color.argb(
                                    (opacity * 255.0f).toInt(),
                                    Color.red(colors[j]),
                                    Color.green(colors[j]),
                                    Color.blue(colors[j])
                                )
                            }
                            val previousPosition = positions[j - 1]
                            val blended = android.support.v4.media.session.a_2.d(
                                colors[j - 1],
                                (position - previousPosition) / (colorPosition - previousPosition),
                                colors[j]
                            )
                            return@run Color.argb(
                                (opacity * 255.0f).toInt(),
                                Color.red(blended),
                                Color.green(blended),
                                Color.blue(blended)
                            )
                        }
                        throw IllegalArgumentException("Unreachable code.")
                    }
                    // At the first color position, or with fewer than two color stops, the first
                    // color is returned as built, with alpha 255.
                    colors[0]
                }
            }
        }
        // The result pairs every merged position with one ARGB color.
        return s9.c_2(mergedPositions, mergedColors)
    }

    /**
     * Returns index as is; the context is not read.
     */
    override fun e(context: Context): Int {
        return index
    }

    /**
     * Returns false for every package; the method is open, so a subclass can answer otherwise.
     */
    open suspend fun canHandle(packageName: String?): Boolean {
        return false
    }

    /**
     * Inflates the toast layout with no parent. The cast throws ClassCastException if the layout's
     * root view is not a TextView.
     */
    override fun g(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.toast, null) as TextView
    }

    /**
     * Pre-increment: returns the new value, e.g. 3000 → 3001.
     */
    open fun incrementCount(tag: String): Int {
        return ++index
    }

    open fun getPkgStatus(pkgMd5: String): Int {
        return 0
    }

    override fun l(): Int {
        return index
    }

    /**
     * Returns -1 when the file is missing or no activity can be started for it, and 0 once the
     * intent is sent. A 0 does not mean the install finished.
     */
    open fun installApk(pkg: String?, file: File): Int {
        HttpLog.log(this, "install ${file.path}")
        if (!file.exists()) {
            return -1
        }
        val intent = Intent(Intent.ACTION_VIEW)
        val context = DownloadProvider.appContext
        // The authority is the app's package name plus ".fileProvider". FileProvider.getUriForFile
        // throws IllegalArgumentException if no provider with that authority covers the file's
        // directory, and that call sits outside the try.
        val authority = "${AppContextHolder.getAppContext().packageName}.fileProvider"
        val uri = FileProvider.getUriForFile(
            AppContextHolder.getAppContext(),
            authority,
            file
        )
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // NEW_TASK is needed to start an activity from the application context. The read-grant
        // flag lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            AppContextHolder.getAppContext().startActivity(intent)
        } catch (e: Exception) {
            HttpLog.logSimple(e)
            return -1
        }
        return 0
    }

    /**
     * Invokes callback when it is non-null, and does nothing otherwise.
     */
    open fun runCallback(
        pkg: String?,
        file: String?,
        filePath: String?,
        downloadUrl: String?,
        callback: TaggedLambda0?
    ) {
        callback?.invoke()
    }

    /**
     * Posts a failure notice. isTransCoded picks the download-failure texts over the
     * install-failure ones, and notificationTitle fills in the message text.
     */
    open fun showInstallFailNotification(
        source: String?,
        channelId: String?,
        pkg: String,
        processId: Int,
        notifyId: Int,
        notificationTitle: String?,
        url: String,
        isTransCoded: Boolean,
        filePath: String?
    ) {
        val launchIntent = Intent()
        launchIntent.setClassName(
            "com.welnorix.geniex",
            "com.welnorix.geniex.LaunchActivity"
        )
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val context = DownloadProvider.appContext
        // Request code 0 with FLAG_UPDATE_CURRENT makes these notices share one PendingIntent for
        // the same launch intent, updated in place each time.
        val intent = PendingIntent.getActivity(
            AppContextHolder.getAppContext(),
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val builder = NotificationCompat.Builder(
            AppContextHolder.getAppContext(),
            "GENIEX notification"
        )
            .setContentIntent(intent)
            .setContentTitle(
                AppContextHolder.getAppContext().getString(
                    if (isTransCoded) R.string.download_fail_title else R.string.install_fail_title
                )
            )
            .setContentText(
                AppContextHolder.getAppContext().getString(
                    if (isTransCoded) R.string.download_fail else R.string.install_fail,
                    notificationTitle
                )
            )
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.ic_notify_app)
            .setAutoCancel(true)
        val notification: Notification = builder.build()
        val notificationManager =
            AppContextHolder.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A later notify with the same notifyId replaces this notification, and auto-cancel
        // removes it when it is tapped.
        notificationManager.notify(notifyId, notification)
    }

    /**
     * Posts a success notice. With isTransCoded, the tap intent carries pkg in the "download"
     * extra and the download texts are used; notificationTitle fills in the title.
     */
    open fun showInstallSuccessNotification(
        source: String?,
        channelId: String?,
        pkg: String,
        processId: Int,
        notifyId: Int,
        notificationTitle: String?,
        url: String,
        isTransCoded: Boolean
    ) {
        val launchIntent = Intent()
        launchIntent.setClassName(
            "com.welnorix.geniex",
            "com.welnorix.geniex.LaunchActivity"
        )
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (isTransCoded) {
            launchIntent.putExtra("download", pkg)
        }
        val context = DownloadProvider.appContext
        val intent = PendingIntent.getActivity(
            AppContextHolder.getAppContext(),
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val builder = NotificationCompat.Builder(
            AppContextHolder.getAppContext(),
            "GENIEX notification"
        )
            .setContentIntent(intent)
            .setContentTitle(
                AppContextHolder.getAppContext().getString(
                    if (isTransCoded) R.string.download_success else R.string.install_success,
                    notificationTitle
                )
            )
            .setContentText(
                AppContextHolder.getAppContext().getString(
                    if (isTransCoded) R.string.download_message else R.string.install_message
                )
            )
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.ic_notify_app)
            .setAutoCancel(true)
        val notification: Notification = builder.build()
        val notificationManager =
            AppContextHolder.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // As with the failure notice, reusing notifyId replaces whatever notice that id showed
        // before.
        notificationManager.notify(notifyId, notification)
    }

    open fun onPackageChanged(actionType: Int, pkgMd5: String) {
        // ignore
    }
}
