/*
 * Binds AppMessage records into message_item2 rows of a RecyclerView. onCreateViewHolder only
 * inflates the layout. Each onBindViewHolder looks up the child views by id into a
 * MessageItem2Binding, then fills the title, subtitle, date and icon, and switches the action row
 * and bottom padding according to the message content. expandedStates, keyed by adapter position,
 * decides whether a row's text opens expanded, and ExpandAction receives the adapter together with
 * the row's position.
 */
package app.message

import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.MessageItem2Binding
import app.drawable.RDPackageInstruction
import app.expand.ExpandAction
import app.lanronor.ImageRequestDefaults
import app.tasks.ActionHandler
import app.ui.click.ClickDispatcher
import app.ui.ext.dpToPixels
import app.ui.ext.floatDpToPixels
import app.ui.ext.hide
import app.ui.ext.intDpToPixels
import app.ui.ext.show
import workmanager.setThrottledClickListener
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.request.transformations
import image.transform.RoundedCornersTransformation
import com.welnorix.commonui.widget.readmore.ReadMoreTextView
import com.welnorix.geniex.R
import com.welnorix.geniex.core.db.AppMessage
import java.util.Date
import java.util.Locale

class MessageAdapter : RecyclerView.Adapter<MessageViewHolder>() {
    /**
     * A plain field with no setter, so assigning a new list does not notify the adapter by itself.
     */
    @JvmField var messages: List<AppMessage> = ArrayList()
    /**
     * Day/month/year with 24-hour time, always with English formatting whatever the device
     * language is; one instance serves every bind.
     */
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH)
    /**
     * Positions absent from the array read as false, so rows start collapsed.
     */
    @JvmField val expandedStates = SparseBooleanArray()
    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // An out-of-range position binds nothing instead of throwing.
        val item = messages.getOrNull(position) ?: return
        val isExpanded = expandedStates.get(position, false)
        val marked = ExpandAction(position, 2, this)
        val formatter: DateFormat = dateFormat
        val itemView = holder.itemView
        // Binds message_item2 and reports the first view that is missing
        var missingId = R.id.content
        val viewHolder = run bind@{
            val content = ViewBindings.findChildViewById<ReadMoreTextView>(itemView, R.id.content)
                ?: return@bind null
            missingId = R.id.date
            val date = ViewBindings.findChildViewById<TextView>(itemView, R.id.date) ?: return@bind null
            missingId = R.id.icon
            val iconView = ViewBindings.findChildViewById<ImageView>(itemView, R.id.icon) ?: return@bind null
            missingId = R.id.iv_more_arrow
            val arrow = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_more_arrow)
                ?: return@bind null
            missingId = R.id.ll_content
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.ll_content)
                ?: return@bind null
            missingId = R.id.ll_more
            val moreLayout = ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.ll_more)
                ?: return@bind null
            missingId = R.id.logo
            val logo = ViewBindings.findChildViewById<ImageView>(itemView, R.id.logo) ?: return@bind null
            missingId = R.id.sep
            val sep = ViewBindings.findChildViewById<View>(itemView, R.id.sep) ?: return@bind null
            missingId = R.id.title
            val titleView = ViewBindings.findChildViewById<TextView>(itemView, R.id.title) ?: return@bind null
            missingId = R.id.view
            val actionView = ViewBindings.findChildViewById<TextView>(itemView, R.id.view) ?: return@bind null
            // The cast assumes the inflated root is a ConstraintLayout. The binding is rebuilt on
            // every bind and is not cached in the holder.
            MessageItem2Binding(
                itemView as ConstraintLayout, content, date, iconView, arrow, contentLayout,
                moreLayout, logo, sep, titleView, actionView
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(itemView.resources.getResourceName(missingId))
        )
        val container: View = viewHolder.root
        val dot: View = viewHolder.logo
        val contentView = viewHolder.content
        val llContent = viewHolder.llContent
        val llMore = viewHolder.llMore
        val icon = viewHolder.icon
        val dotLine = viewHolder.sep
        val title = viewHolder.title
        val buttonText = viewHolder.view
        // The background is built only when the view has none, so a recycled row keeps the
        // drawable from its first bind.
        if (container.background == null) {
            val color = holder.itemView.context.getColor(R.color.md_theme_surfaceContainer)
            val background = RDPackageInstruction()
            background.paint.color = color
            background.invalidateSelf()
            background.cornerRadius = 16.dpToPixels
            background.invalidateSelf()
            background.bottomLeftCornerRadius = 28.0f.dpToPixels
            background.updatePath()
            background.invalidateSelf()
            background.bottomRightCornerRadius = 0.0f.dpToPixels
            background.updatePath()
            background.invalidateSelf()
            background.topLeftCornerRadius = 0.0f.dpToPixels
            background.updatePath()
            background.invalidateSelf()
            background.topRightCornerRadius = 0.0f.dpToPixels
            background.updatePath()
            background.invalidateSelf()
            container.background = background
        }
        // Only readFlag 0 shows the unread dot; any other value hides it.
        dot.visibility = if (item.readFlag == 0) View.VISIBLE else View.GONE
        title.text = item.mainTitle
        contentView.text = item.subTitle
        // Visibility is set in both branches because a recycled row would otherwise keep the
        // previous message's state.
        if (contentView.canExpand) {
            llMore.show()
        } else {
            llMore.hide()
        }
        // marked carries this row's position, so the listener can relate state changes to the
        // right entry.
        contentView.setOnStateChangeListener(ActionHandler(17, marked, viewHolder))
        contentView.setExpanded(isExpanded)
        llContent.setThrottledClickListener(ClickDispatcher(28, viewHolder))
        val createTime = item.onlineTime
        // onlineTime is read as epoch milliseconds (1000 is one second after the epoch); a null
        // time shows the current moment.
        val timeString = createTime?.let { Date(it.toLong()) } ?: Date()
        viewHolder.date.text = formatter.format(timeString)
        val iconUrl = item.icon
        val imageLoader = SingletonImageLoader.get(icon.context)
        val builder = ImageRequest.Builder(icon.context)
        builder.data(iconUrl)
        builder.target(icon)
        builder.transformations(RoundedCornersTransformation(11.floatDpToPixels))
        // ic_msg_service is passed for both fallback slots, so the same icon covers a missing or
        // failed image.
        val request = ImageRequestDefaults.applyFallback(
            builder,
            R.drawable.ic_msg_service,
            builder,
            R.drawable.ic_msg_service
        )
        // The load runs asynchronously, so the bind returns before the icon appears.
        imageLoader.enqueue(request)
        // Content with an empty operateType has no action to open
        if (!item.msgContent.isNullOrEmpty() && !item.msgContent!!.contains("\"operateType\":\"\"")) {
            // For example, content containing "operateType":"" takes the else branch, as does null
            // or empty content.
            buttonText.text = item.buttonText
            container.setThrottledClickListener(ClickDispatcher(29, item))
            dotLine.show()
            buttonText.show()
            // Padding is written only when it differs, which avoids a relayout for a recycled row
            // that already has it; rows with an action use 11dp bottom padding, others 15dp.
            if (container.paddingBottom != 11.intDpToPixels) {
                container.setPadding(0, 0, 0, 11.intDpToPixels)
            }
        } else {
            // Clearing the listener keeps a recycled row from opening a previous message's action.
            container.setOnClickListener(null)
            dotLine.hide()
            buttonText.hide()
            if (container.paddingBottom != 15.intDpToPixels) {
                container.setPadding(0, 0, 0, 15.intDpToPixels)
            }
        }
    }

    /**
     * Every row uses the same layout; viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.message_item2, parent, false)
        return MessageViewHolder(view)
    }
}
