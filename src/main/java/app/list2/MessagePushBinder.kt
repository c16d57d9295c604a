/*
 * Binds a MessagePush notice row: a rounded background, an icon loaded from the notice's URL, a
 * scrolling title, and throttled clicks on the row and its close button. convert looks up the
 * three required child views first and throws, naming the missing view, when any of them is
 * absent.
 */
package app.list2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import accumulate.ui.AccumulateUi
import app.coroutine.BoundDispatchFunction
import app.lanronor.ImageRequestBuilder
import app.lanronor.ImageTarget
import coil3.ImageLoader as ImageLoader2
import app.lanronor.ImageLoaders
import app.util3.ViewFinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welnorix.commonui.widget.MarqueeText
import com.welnorix.geniex.R
import ui.binder.ItemBinder
import workmanager.UiUtils

class MessagePushBinder(
    val itemClickListener: (MessagePush) -> Unit,
    val closeClickListener: (MessagePush) -> Unit,
) : ItemBinder(0) {

    override fun getLayoutResId(): Int {
        return R.layout.layout_message_push_item
    }

    /** This binder inflates its own layout (kind 0); as a binding, the row is that layout. */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val root = inflater.inflate(getLayoutResId(), container, false)
        return ViewBinding { root }
    }

    override fun convert(holder: BaseViewHolder, data: Any) {
        val item = data as MessagePush
        val notice = item.notice
        val itemView = holder.itemView
        // id tracks the view being looked up, so the exception below names the first missing one;
        // e.g. a row without R.id.icon throws with that resource name.
        var id = R.id.close
        val close = ViewFinder.findChildViewById(R.id.close, itemView) as ImageView?
        if (close != null) {
            val root = itemView as LinearLayout
            id = R.id.icon
            val icon = ViewFinder.findChildViewById(R.id.icon, itemView) as ImageView?
            if (icon != null) {
                id = R.id.mt
                val mt = ViewFinder.findChildViewById(R.id.mt, itemView) as MarqueeText?
                if (mt != null) {
                    // The background is built only when the row has none, so a recycled row keeps
                    // the drawable from its first bind.
                    root.background ?: run {
                        val ctx = context
                        GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = AccumulateUi.dpToPx(8)
                            setColor(ctx.getColor(R.color.md_theme_surfaceContainer))
                        }.also { root.background = it }
                    }
                    val imageLoader = ImageLoaders.get(icon.context)
                    val requestBuilder = ImageRequestBuilder(icon.context)
                    requestBuilder.data(notice.iconUrl)
                    ImageTarget.target(requestBuilder, icon)
                    // The notice icon stands in both while the image loads and when the URL fails.
                    ImageTarget.placeholder(requestBuilder, R.drawable.ic_home_notice)
                    ImageTarget.error(requestBuilder, R.drawable.ic_home_notice)
                    (imageLoader as ImageLoader2).enqueue(requestBuilder.build())
                    // Falls back to the notice name when titleContent is null.
                    mt.text = notice.titleContent ?: notice.name
                    // The row and the close button get the same listener class with this binder
                    // and the item, told apart by 0 and 1.
                    UiUtils.setThrottledClickListener(
                        root,
                        MessagePushClickListener(this@MessagePushBinder, item, 0)
                    )
                    UiUtils.setThrottledClickListener(
                        close,
                        MessagePushClickListener(this@MessagePushBinder, item, 1)
                    )
                    return
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
