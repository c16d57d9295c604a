/*
 * A paging RecyclerView adapter that shows reward-exchange records as rows with a rounded image, a
 * name, a time and an action label. onCreateViewHolder looks up four required child views and
 * wraps them in a RowViewHolder. onBindViewHolder fills those views from the record, choosing the
 * label's text, alpha, background and color from exchangeStatus and the reward's kind. Taps are
 * throttled and passed to onItemClick with the record and the row's position.
 */
package api

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import coil3.request.transformations
import image.transform.RoundedCornersTransformation
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.BalanceRewardRecordItem
import accumulate.ui.AccumulateUi
import drawable.DrawableFactory
import rows.RowViewHolder
import app.util3.ViewFinder
import workmanager.UiUtils

class BalanceRewardAdapter(
    val onItemClick: (BalanceRewardRecordItem, Int) -> Unit
) : PagingDataAdapter<BalanceRewardRecordItem, RecordViewHolder>(RewardDiffCallback(0)) {

    /**
     * One drawable shared by every row whose record has status 1 or 4, created once per adapter so
     * that binding rows allocates nothing new.
     */
    val activeBackground = DrawableFactory.create(0).apply {
        cornerRadius = AccumulateUi.dpToPx(14f)
        setColor(Color.parseColor("#80323F51"))
    }
    /**
     * Used for all other statuses, together with 0.5 alpha on the label.
     */
    val inactiveBackground = DrawableFactory.create(0).apply {
        cornerRadius = AccumulateUi.dpToPx(14f)
        setColor(Color.parseColor("#4D323F51"))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecordViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_balance_reward_list, parent, false)
        // Id of the child view currently being looked up, reported if it is missing
        var missingId = R.id.click
        // Each lookup runs only after the previous view was found, and missingId is advanced
        // before each one, so the exception below names the first view that is absent.
        val click = ViewFinder.findChildViewById(R.id.click, itemView) as TextView?
        if (click != null) {
            missingId = R.id.img
            val img = ViewFinder.findChildViewById(R.id.img, itemView) as ImageView?
            if (img != null) {
                missingId = R.id.name
                val name = ViewFinder.findChildViewById(R.id.name, itemView) as TextView?
                if (name != null) {
                    missingId = R.id.time
                    val time = ViewFinder.findChildViewById(R.id.time, itemView) as TextView?
                    if (time != null) {
                        // The layout's root must be a ConstraintLayout, otherwise this cast
                        // throws.
                        val root = itemView as ConstraintLayout
                        return RecordViewHolder(RowViewHolder(root, click, img, name, time))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: RecordViewHolder,
        position: Int
    ) {
        // A null item, such as a paging placeholder, leaves the row untouched, so a recycled
        // holder keeps showing what it last bound.
        val item: BalanceRewardRecordItem = getItem(position)
            ?: return

        val context = holder.itemView.context

        val label: RowViewHolder = holder.item

        // A missing name or time is shown as empty text, so a recycled row does not keep the
        // previous record's values.
        label.subtitle.setText(item.rewardName ?: "")

        label.caption.setText(item.createTime ?: "")

        // Coil loads the image asynchronously into this ImageView and rounds its corners by the
        // pixel equivalent of 8 dp.
        label.icon.load(item.rewardImageUrl) {
            transformations(RoundedCornersTransformation(AccumulateUi.dpToPixels(8)))
        }

        // Statuses 1 and 4 keep the action label fully visible
        val exchangeStatus = item.exchangeStatus
        if (exchangeStatus == 1) {
            label.title.alpha = 1f
            label.title.background = activeBackground
        } else if (exchangeStatus == 4) {
            label.title.alpha = 1f
            label.title.background = activeBackground
        } else {
            label.title.alpha = 0.5f
            label.title.background = inactiveBackground
        }

        // Each branch maps status 1 and 2 to its own strings and every other status to expired.
        // For example, a status-4 record keeps full alpha and the active background set above, yet
        // reads expired here and gets the grey color below.
        label.title.text =
            if (item.isPhysicalReward()) {
                when (exchangeStatus) {
                    1 -> context.getString(R.string.b_point_record_submit_info)
                    2 -> context.getString(R.string.b_point_record_submitted)
                    else -> context.getString(R.string.b_point_record_expired)
                }
            } else {
                // Non-physical rewards with subCategory 1 or 6 get check labels, and all other
                // non-physical rewards get claim labels.
                if (item.subCategory == 1 ||
                    item.subCategory == 6
                ) {
                    when (exchangeStatus) {
                        1 -> context.getString(R.string.b_point_record_check)
                        2 -> context.getString(R.string.b_point_record_check_now)
                        else -> context.getString(R.string.b_point_record_expired)
                    }
                } else {
                    when (exchangeStatus) {
                        1 -> context.getString(R.string.b_point_record_claim)
                        2 -> context.getString(R.string.b_point_record_claimed)
                        else -> context.getString(R.string.b_point_record_expired)
                    }
                }
            }

        // Only status 1 gets the theme's primary color; every other status gets the fixed grey.
        label.title
            .setTextColor(
                if (exchangeStatus == 1)
                context.getColor(R.color.primary)
                else
                    Color.parseColor("#998095AF")
            )

        // The position passed is the row's current adapter position at tap time.
        UiUtils.setThrottledClickListener(label.root) {
            // A row that was removed or is not yet laid out reports NO_POSITION, and such a tap is
            // dropped. The record passed is the one captured when the row was bound.
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) onItemClick(item, currentPosition)
        }
    }
}
