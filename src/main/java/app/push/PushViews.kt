package app.push

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.text.format.DateFormat
import android.widget.RemoteViews
import com.welnorix.geniex.R
import images.RequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import push.PromoMessage
import push.PushMessage
import push.ThresholdMessage
import push.buttonText
import push.content
import push.imageUrl
import push.name
import push.time
import push.title
import push.usage
import tasks.BitmapLoadTask
import util.UsageFormatter

/**
 * The push-notification views of the merged dispatcher (MultiDispatcherUnreached's form whose
 * target is the push service's context), which PushService's helper hands the notifiers as its
 * dispatcher: they fill the notification, banner, popup and dialog layouts of a push and load its
 * picture. The stored threshold's configuration may be missing, so it is read with ?. here.
 */
class PushViews(@JvmField val target: ContextWrapper) {

    suspend fun updateNotificationIcon(builder: RemoteViews, data: Any?) {
        when (data) {
            is PushMessage -> {
                // A failed load passes a null bitmap to the view, and the text is still set.
                val icon: Bitmap? = loadBitmap(data.imageUrl)
                builder.setImageViewBitmap(R.id.iv_ntf, icon)
                val tv_title = data.title
                val content = data.content
                builder.setTextViewText(R.id.tv_title, tv_title)
                builder.setTextViewText(R.id.tv_content, content)
            }
            is PromoMessage -> {
                val icon: Bitmap? = loadBitmap(data.imageUrl)
                builder.setImageViewBitmap(R.id.iv_ntf, icon)
                val tv_title = data.title
                val content = data.content
                builder.setTextViewText(R.id.tv_title, tv_title)
                builder.setTextViewText(R.id.tv_content, content)
            }
            is ThresholdMessage -> {
                val icon: Bitmap? = loadBitmap(data.config?.imageUrl)
                builder.setImageViewBitmap(R.id.iv_ntf, icon)
                val tv_title = data.config?.thresholdMainTitle
                // The time is formatted as day/month/year with a 24-hour clock.
                val content = fillTemplate(data.config?.thresholdOtherTitle.orEmpty(), data.name, UsageFormatter.format(data.usage), DateFormat.format("dd/MM/yyyy HH:mm", data.time).toString())
                builder.setTextViewText(R.id.tv_title, tv_title)
                builder.setTextViewText(R.id.tv_content, content)
            }
            else -> return
        }
    }

    suspend fun updatePushCenter(builder: RemoteViews, data: Any?): Boolean {
        // Unknown data returns true with nothing changed.
        val url = when (data) {
            is PushMessage -> data.imageUrl
            is PromoMessage -> data.imageUrl
            is ThresholdMessage -> data.config?.imageUrl
            else -> return true
        }
        val drawable: Bitmap? = loadBitmap(url)
        // Without an image this returns false and leaves the view untouched.
        if (drawable == null) return false
        builder.setImageViewBitmap(R.id.iv_push_center, drawable)
        return true
    }

    suspend fun updatePushTop(builder: RemoteViews, data: Any?) {
        when (data) {
            is PushMessage -> {
                val image: Bitmap? = loadBitmap(data.imageUrl)
                builder.setImageViewBitmap(R.id.iv_push_top, image)
                builder.setTextViewText(R.id.content, data.content)
            }
            is PromoMessage -> {
                val image: Bitmap? = loadBitmap(data.imageUrl)
                builder.setImageViewBitmap(R.id.iv_push_top, image)
                builder.setTextViewText(R.id.content, data.content)
            }
            is ThresholdMessage -> {
                val image: Bitmap? = loadBitmap(data.config?.imageUrl)
                builder.setImageViewBitmap(R.id.iv_push_top, image)
                val content = fillTemplate(
                    data.config?.thresholdOtherTitle.orEmpty(),
                    data.name,
                    UsageFormatter.format(data.usage),
                    DateFormat.format("dd/MM/yyyy HH:mm", data.time).toString()
                )
                builder.setTextViewText(R.id.content, content)
            }
            else -> {}
        }
    }

    suspend fun updatePushTopWithTitle(builder: RemoteViews, data: Any?): Boolean {
        when (data) {
            is PushMessage -> {
                // Each branch returns false before touching the builder when the image is missing,
                // so the view is never half filled.
                val image = loadBitmap(data.imageUrl) ?: return false
                builder.setImageViewBitmap(R.id.iv_push_top, image)
                builder.setTextViewText(R.id.title, data.title)
                builder.setTextViewText(R.id.content, data.content)
                return true
            }
            is PromoMessage -> {
                val image = loadBitmap(data.imageUrl) ?: return false
                builder.setImageViewBitmap(R.id.iv_push_top, image)
                builder.setTextViewText(R.id.title, data.title)
                builder.setTextViewText(R.id.content, data.content)
                return true
            }
            is ThresholdMessage -> {
                val image = loadBitmap(data.config?.imageUrl) ?: return false
                builder.setImageViewBitmap(R.id.iv_push_top, image)
                builder.setTextViewText(R.id.title, data.config?.thresholdMainTitle)
                val content = fillTemplate(
                    data.config?.thresholdOtherTitle.orEmpty(),
                    data.name,
                    UsageFormatter.format(data.usage),
                    DateFormat.format("dd/MM/yyyy HH:mm", data.time).toString()
                )
                builder.setTextViewText(R.id.content, content)
                return true
            }
            else -> return true
        }
    }

    suspend fun updatePushBottom(builder: RemoteViews, data: Any?): Boolean {
        when (data) {
            is PushMessage -> {
                val image = loadBitmap(data.imageUrl) ?: return false
                builder.setImageViewBitmap(R.id.iv_push_bottom, image)
                builder.setTextViewText(R.id.title_push_bottom, data.title)
                builder.setTextViewText(R.id.content_push_bottom, data.content)
                builder.setTextViewText(R.id.pos_push_bottom, data.buttonText)
                return true
            }
            is PromoMessage -> {
                val image = loadBitmap(data.imageUrl) ?: return false
                builder.setImageViewBitmap(R.id.iv_push_bottom, image)
                builder.setTextViewText(R.id.title_push_bottom, data.title)
                builder.setTextViewText(R.id.content_push_bottom, data.content)
                builder.setTextViewText(R.id.pos_push_bottom, data.buttonText)
                return true
            }
            is ThresholdMessage -> {
                val image = loadBitmap(data.config?.imageUrl) ?: return false
                builder.setImageViewBitmap(R.id.iv_push_bottom, image)
                val bq = data.config ?: return false
                builder.setTextViewText(R.id.title_push_bottom, bq.thresholdMainTitle)
                val content = fillTemplate(
                    bq.thresholdOtherTitle,
                    data.name,
                    UsageFormatter.format(data.usage),
                    DateFormat.format("dd/MM/yyyy HH:mm", data.time).toString()
                )
                builder.setTextViewText(R.id.content_push_bottom, content)
                builder.setTextViewText(R.id.pos_push_bottom, bq.buttonText)
                return true
            }
            else -> return true
        }
    }

    suspend fun loadBitmap(url: String?): Bitmap? {
        // A null URL returns null without building a request.
        if (url == null) return null
        val builder = RequestBuilder(target)
        builder.data = url
        val req = builder.build()
        // The load runs on the IO dispatcher, so callers may suspend from the main thread.
        return withContext(Dispatchers.IO, BitmapLoadTask(this, req, null, 8))
    }

    fun fillTemplate(template: String, name: String, amount: String, time: String): String = Companion.fillTemplate(template, name, amount, time)

    companion object {
        // Replaces the {name}, {dataUsage} and {time} placeholders.
        fun fillTemplate(template: String, name: String, amount: String, time: String): String {
            var result = template
            // Every occurrence of each placeholder is replaced, in this order. A name that itself
            // contains "{dataUsage}" or "{time}" would be replaced as well. For example, "{name}
            // used {dataUsage}" with "Ann" and "2 GB" gives "Ann used 2 GB".
            result = result.replace("{name}", name)
            result = result.replace("{dataUsage}", amount)
            result = result.replace("{time}", time)
            return result
        }
    }
}
