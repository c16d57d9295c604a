package com.welnorix.balance.history

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.overlay.EventTracker
import app.ui.transaction.BalanceHistoryFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity

/**
 * Balance history (/balance/history): two tabs, expense (position 0) and top-up (position 1), each
 * a BalanceHistoryFragment for its transaction type.
 */
class BalanceHistroyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b_activity_balance_history)
        findViewById<Toolbar>(R.id.b_history_toolbar).setNavigationOnClickListener { finish() }
        val pager = findViewById<ViewPager2>(R.id.b_history_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment {
                val fragment = BalanceHistoryFragment()
                val args = Bundle()
                args.putString("type", if (position == 1) "RECHARGE" else "EXPENSE")
                fragment.arguments = args
                return fragment
            }
        }
        TabLayoutMediator(findViewById<TabLayout>(R.id.b_history_tabs), pager) { tab, position ->
            tab.text = resources.getString(
                if (position == 1) R.string.b_transaction_history_type_recharge
                else R.string.b_transaction_history_type_expense
            )
        }.attach()
        EventTracker.trackPageShow("Balance_history")
    }

    override fun onDestroy() {
        EventTracker.trackPageLeave("Balance_history")
        super.onDestroy()
    }
}
