package com.welnorix.geniex.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welnorix.geniex.R

/** The views of activity_balance_reward_list, the recharge rewards list (RewardListActivity). */
class ActivityBalanceRewardListBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val back: ImageView,
    @JvmField val list: RecyclerView,
    @JvmField val cvEmpty: ComposeView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBalanceRewardListBinding {
            val root = inflater.inflate(R.layout.activity_balance_reward_list, null, false) as LinearLayout
            return ActivityBalanceRewardListBinding(
                root,
                root.findViewById(R.id.balance_reward_back),
                root.findViewById(R.id.balance_reward_list),
                root.findViewById(R.id.balance_reward_empty),
            )
        }
    }
}
