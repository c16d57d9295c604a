/*
 * Posts a notification with an image fetched from a URL, and relays a net-speed view model's
 * messages to its screen. notifyWithImage suspends while the shared Coil loader fetches the image.
 * It then posts the caller's builder either unchanged or with a cropped, round-cornered large icon
 * and a big picture. collectMessages suspends on the view model's channel while it stays open, and
 * NotifyCoroutine.collect only forwards to it.
 */
package app.notify

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Icon

import app.overlay.Logger2

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.bitmapConfig
import coil3.size.Size
import coil3.toBitmap
import image.transform.RoundedCornersTransformation

import com.welnorix.geniex.App
import com.welnorix.geniex.R
import com.welnorix.tools.netspeed.NetSpeedActivity

import kotlinx.coroutines.channels.consumeEach

/**
 * Always posts under id: a failed load posts the builder as it is, so the notification still
 * appears without an image.
 */
internal suspend fun notifyWithImage(context: App, imgUrl: String?, builder: Notification.Builder, id: Int) {
    val width = context.resources.getDimensionPixelOffset(R.dimen.notify_width)
    val height = context.resources.getDimensionPixelOffset(R.dimen.notify_height)
    val imageLoader = SingletonImageLoader.get(context)
    val request = ImageRequest.Builder(context).apply {
        data(imgUrl)
        bitmapConfig(Bitmap.Config.ARGB_8888)
    }.build()
    val result = imageLoader.execute(request)
    if (result !is SuccessResult) {
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(id, builder.build())
        Logger2.d("Notify", "load image fail")
        return
    }
    // The expanded view gets this uncropped bitmap, and only the large icon uses the crop.
    val picture = result.image.toBitmap()
    val corners = RoundedCornersTransformation(context.resources.getDimensionPixelOffset(R.dimen.notify_corner).toFloat())
    // Center-crop the picture to the large icon size
    val cropped = if (picture.width == width && picture.height == height) {
        picture
    } else {
        val matrix = Matrix()
        var dx = 0.0f
        var dy = 0.0f
        val scale: Float
        // Compares aspect ratios without division, so the longer side gets cropped. For a 200x100
        // picture into 100x100, 20000 > 10000, so scale = 1.0 and dx = (100 - 200) * 0.5 = -50,
        // which keeps the middle 100 columns.
        if (picture.width * height > picture.height * width) {
            scale = height.toFloat() / picture.height
            dx = (width - picture.width * scale) * 0.5f
        } else {
            scale = width.toFloat() / picture.width
            dy = (height - picture.height * scale) * 0.5f
        }
        matrix.setScale(scale, scale)
        // Adds 0.5 and truncates to snap each offset to a whole pixel.
        matrix.postTranslate((dx + 0.5f).toInt().toFloat(), (dy + 0.5f).toInt().toFloat())
        // Falls back to RGB_565 when the decoded bitmap reports no config.
        val target = Bitmap.createBitmap(width, height, picture.config ?: Bitmap.Config.RGB_565)
        target.setHasAlpha(picture.hasAlpha())
        val canvas = Canvas(target)
        canvas.drawBitmap(picture, matrix, Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG))
        canvas.setBitmap(null)
        target
    }
    val bitmap = corners.transform(cropped, Size.ORIGINAL)
    // bigLargeIcon(null) hides the large icon while the notification is expanded, so the rounded
    // crop shows only when it is collapsed.
    val notification = builder.setLargeIcon(bitmap)
        .setStyle(Notification.BigPictureStyle().bigPicture(picture).bigLargeIcon(null as Icon?))
        .build()
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    manager.notify(id, notification)
    Logger2.d("Notify", "notify, $id")
}

/**
 * Suspends until msgChannel is closed. consumeEach cancels the channel when the loop ends or
 * throws, so the channel cannot be read again afterwards. Message 2 triggers back navigation, and
 * every other value is ignored.
 */
suspend fun NetSpeedActivity.collectMessages() {
    viewModel.msgChannel.consumeEach { event ->
        if (event == 2) {
            onBackPressed()
        }
    }
}

/** The net-speed screen's collector of its view model's messages, under the name the screen calls. */
object NotifyCoroutine {
    suspend fun collect(activity: NetSpeedActivity) = activity.collectMessages()
}
