/*
 * Lets the paging adapter diff game redeem records, treating two items as the same, and unchanged,
 * only when they are equal.
 */
package app.points

import androidx.recyclerview.widget.DiffUtil
import com.welnorix.geniex.core.api.response.QueryGameRedeemResponse

class GameRedeemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Any item that is not a Record throws ClassCastException here.
        oldItem as QueryGameRedeemResponse.Record
        newItem as QueryGameRedeemResponse.Record
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as QueryGameRedeemResponse.Record
        newItem as QueryGameRedeemResponse.Record
        return oldItem == newItem
    }
}
