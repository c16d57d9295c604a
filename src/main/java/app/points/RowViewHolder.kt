package app.points

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutItemRedeemBinding

/** A redeem record row of the redeem list. */
class RowViewHolder(val binding: LayoutItemRedeemBinding) : RecyclerView.ViewHolder(binding.root)
