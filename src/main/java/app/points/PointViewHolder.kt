package app.points

import androidx.recyclerview.widget.RecyclerView
import com.welnorix.geniex.databinding.LayoutItemPointsBinding

/** A row of the coin record list. */
class PointViewHolder(val binding: LayoutItemPointsBinding) : RecyclerView.ViewHolder(binding.root)
