/*
 * Shows game prize redemption records in a paged list. Each row is inflated from one layout, and
 * its six child views are looked up by id and wrapped in an ItemViewBinding. Binding fills the
 * title, lottery time and two rounded images. It then styles the button from the record's
 * exchangeStatus and from whether the prize is real or virtual. A row tap goes to a throttled
 * listener that receives the adapter, record and position. Items are typed Any, so both the diff
 * callback and the binding cast them to records.
 */
package app.points

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.ItemClickAction
import app.layout.ItemViewBinding
import workmanager.setThrottledClickListener
import extensions.dpToPixels
import coil3.load
import coil3.request.transformations
import image.transform.RoundedCornersTransformation
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.QueryGameRedeemResponse

class GameRedeemAdapter(
    val itemClickListener: GameRedeemClickListener,
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(GameRedeemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_item_game_redeem, parent, false
        )
        // missingId tracks the id being looked up at each step, so when the chain breaks the
        // exception names the first view not found, e.g. image if btn and btn_text were found.
        var missingId = R.id.btn
        val btn = ViewBindings.findChildViewById<FrameLayout>(view, R.id.btn)
        if (btn != null) {
            missingId = R.id.btn_text
            val btnText = ViewBindings.findChildViewById<TextView>(view, R.id.btn_text)
            if (btnText != null) {
                missingId = R.id.image
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                if (image != null) {
                    missingId = R.id.image_bg
                    val imageBg = ViewBindings.findChildViewById<ImageView>(view, R.id.image_bg)
                    if (imageBg != null) {
                        missingId = R.id.sub_title
                        val subTitle = ViewBindings.findChildViewById<TextView>(view, R.id.sub_title)
                        if (subTitle != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                            if (title != null) {
                                // Assumes the layout root is a ConstraintLayout; any other root
                                // type throws ClassCastException.
                                val root = view as ConstraintLayout
                                return GameRedeemHolder(
                                    ItemViewBinding(root, btn, btnText, image, imageBg, subTitle, title, 4)
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter creates only GameRedeemHolder instances, so the cast holds for its own
        // holders.
        val redeemHolder = holder as GameRedeemHolder
        // A null item, such as a paging placeholder, returns early and leaves the row as it was; a
        // non-null item that is not a Record throws.
        val record = getItem(position) as QueryGameRedeemResponse.Record? ?: return
        val context = redeemHolder.itemView.context
        val binding = redeemHolder.binding
        // The view slots follow the constructor order above: seventhView is the title, thirdView
        // the button text, secondView the button frame, sixthView the subtitle, fifthView the
        // background image and fourthView the prize image.
        val title = binding.seventhView as TextView
        val btnText = binding.thirdView as TextView
        val btn = binding.secondView as FrameLayout
        title.text = record.prizeName
        (binding.sixthView as TextView).text = record.lotteryTime
        (binding.fifthView as ImageView).load(R.drawable.ic_item_game_redeem_bg) {
            transformations(RoundedCornersTransformation(dpToPixels(8)))
        }
        (binding.fourthView as ImageView).load(record.pictureUrl) {
            transformations(RoundedCornersTransformation(dpToPixels(8)))
        }
        // add background to button
        val color = context.getColor(R.color.md_theme_surfaceContainer)
        // A new rounded drawable is built on every bind, so a recycled row does not keep another
        // row's background.
        btn.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dpToPixels(14f)
            setColor(color)
        }

        // Statuses 1 and 4 are fully opaque with primary text color; every other status, including
        // 2, is dimmed to 0.6 alpha and uses onSecondary.
        when (record.exchangeStatus) {
            1, 4 -> {
                btn.alpha = 1f
            }

            else -> {
                btn.alpha = 0.6f
            }
        }

        // Example: status 1 reads submit info for real or virtual prizes and claim otherwise.
        // Status 4 reads activate only for other prizes and expired for real or virtual ones.
        btnText.text = if (record.isRealOrVirtualPrize()) {
            when (record.exchangeStatus) {
                1 -> context.getString(R.string.point_record_submit_info)
                2 -> context.getString(R.string.point_record_submitted)
                else -> context.getString(R.string.point_record_expired)
            }
        } else {
            when (record.exchangeStatus) {
                1 -> context.getString(R.string.point_record_claim)
                2 -> context.getString(R.string.point_record_claimed)
                4 -> context.getString(R.string.action_activate)
                else -> context.getString(R.string.point_record_expired)
            }
        }

        btnText.setTextColor(
            when (record.exchangeStatus) {
                1, 4 -> context.getColor(
                    R.color.md_theme_primary
                )

                else -> context.getColor(R.color.md_theme_onSecondary)
            }
        )


        (binding.rootView as ConstraintLayout).setThrottledClickListener(
            ItemClickAction(this, record, position, 2)
        )
    }
}
