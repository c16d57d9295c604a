package adapter.listener

import adapter.ItemAdapter
import android.view.View

/** Hears a click on a view of a reward list row: the adapter, the clicked view and the row. */
interface RewardItemClickListener {
    fun onRewardItemClick(adapter: ItemAdapter?, view: View, position: Int)
}
