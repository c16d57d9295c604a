package app.points

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a coin history tab ([type] as PointHistoryFragment has it): 1, my coins, lists the
 * coin records (all, claimed, redeemed); any other type lists the redeem records (redeemed items,
 * then game prizes). The tab labels follow the same order (app.ui.ScreenCallback, kind 3).
 */
class PointHistoryPagerAdapter(private val type: Int, fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = if (type == 1) 3 else 2

    override fun createFragment(position: Int): Fragment {
        if (type != 1) {
            return if (position == 0) RedeemListFragment() else GameRedeemFragment()
        }
        val fragment = PointListFragment()
        val arguments = Bundle()
        // The coin records of one operation: every record, the coins gained, the coins spent.
        arguments.putString(
            "op",
            when (position) {
                0 -> "ALL"
                1 -> "OBTAIN"
                else -> "CONSUME"
            }
        )
        fragment.arguments = arguments
        return fragment
    }
}
