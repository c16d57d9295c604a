/*
 * Displays redeem history entries in a paged list, using the diff rule supplied by the caller.
 * Each row is inflated from one layout, and its four child views are looked up by id and wrapped
 * in a LayoutItemRedeemBinding held by a RowViewHolder. Binding shows the SKU name, exchange time,
 * point count and a rounded SKU image. It also attaches a throttled click action that carries the
 * record.
 */
package app.points

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.click.ClickDispatcher as RedeemClickAction
import app.databinding.LayoutItemRedeemBinding
import workmanager.setThrottledClickListener
import extensions.dpToPixels
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import coil3.request.transformations
import image.transform.RoundedCornersTransformation
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.Redeem

class RedeemHistoryAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_item_redeem, parent, false)
        // missingId follows the lookup chain, so the exception names the first missing view, e.g.
        // points when image was found but points was not.
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
        if (image != null) {
            missingId = R.id.points
            val points = ViewBindings.findChildViewById<TextView>(view, R.id.points)
            if (points != null) {
                missingId = R.id.time
                val time = ViewBindings.findChildViewById<TextView>(view, R.id.time)
                if (time != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        // Assumes the layout root is a ConstraintLayout; any other root type
                        // throws ClassCastException.
                        val root = view as ConstraintLayout
                        val holder = RowViewHolder(
                            LayoutItemRedeemBinding(root, image, points, time, title)
                        )

                        return holder
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only RowViewHolder instances are created above, so the cast holds for this adapter's
        // holders.
        val rowHolder = holder as RowViewHolder
        // A null item, such as a placeholder, skips binding; a non-null item that is not a Redeem
        // throws.
        val record = getItem(position) as Redeem? ?: return
        val binding = rowHolder.binding
        binding.title.text = record.integralSkuName
        binding.time.text = record.exchangeTime
        // The template turns the count into text; passing a number directly to setText would be
        // read as a string resource id.
        binding.points.text = "${record.integralCount}"
        // The same drawable serves as placeholder and error image, so neither a slow nor a failed
        // load leaves a recycled row showing the previous image.
        binding.image.load(record.integralSkuImage) {
            transformations(RoundedCornersTransformation(dpToPixels(8)))
            placeholder(R.drawable.ic_redeem_placehoder)
            error(R.drawable.ic_redeem_placehoder)
        }
        binding.root.setThrottledClickListener(RedeemClickAction(22, record))
    }
}
