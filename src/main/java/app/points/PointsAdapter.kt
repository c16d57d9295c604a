/*
 * Paging adapter that fills each LayoutItemPointsBinding row from a Point, comparing items with
 * the callback the caller passes in.
 */
package app.points

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil.ItemCallback as w_2
import com.welnorix.geniex.core.api.response.Point
import com.welnorix.geniex.databinding.LayoutItemPointsBinding

class PointsAdapter(diffCallback: w_2<Point>) : androidx.paging.PagingDataAdapter<Point, PointViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and the row is then left
        // unbound.
        val point = getItem(position) ?: return
        holder.binding.apply {
            title.text = point.recordName
            time.text = point.crtTime
            // Only operateType "CONSUME" gets a minus: CONSUME with integralCount 50 shows "-50",
            // and any other type shows "+50".
            points.text = if (point.operateType == "CONSUME") {
                "-${point.integralCount}"
            } else {
                "+${point.integralCount}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder {
        val binding = LayoutItemPointsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PointViewHolder(binding)
    }
}
