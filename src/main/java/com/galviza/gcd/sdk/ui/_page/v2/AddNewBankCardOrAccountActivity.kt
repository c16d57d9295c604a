/*
 * Shows a two-tab pager for adding either a bank card or a bank account. The adapter creates the
 * pages and records them in a position-keyed cache. Both the title bar back button and the system
 * back key use that cache to let the visible fragment handle back when it implements BackHandler.
 * Tab labels use the medium typeface when selected and the regular one otherwise.
 */
package com.galviza.gcd.sdk.ui._page.v2

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galviza.gcd.sdk.AddBankCardFragment
import com.galviza.gcd.sdk.AddNewBankCardFragment
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity
import com.galviza.gcd.sdk.ui.view.TitleBar

class AddNewBankCardOrAccountActivity : BaseStyleActivity() {

    companion object {
        const val TYPE_BANK_CARD = 0
        const val TYPE_BANK_ACCOUNT = 1

        /**
         * Finds the fragment for the pager's current position in the cache. If it implements
         * BackHandler, that fragment decides what back does; otherwise the activity finishes.
         */
        internal fun handleTitleBack(activity: AddNewBankCardOrAccountActivity) {
            val fragment = activity.mFragmentsCache.get(
                activity.findViewById<ViewPager>(R.id.viewpager).currentItem
            )
            if (fragment is BackHandler) {
                fragment.handleBack()
            } else {
                activity.finish()
            }
        }
    }

    /**
     * Holds pager fragments keyed by position, filled lazily by instantiateItem. The capacity of 2 matches
     * getCount.
     */
    private val mFragmentsCache = SparseArray<Fragment>(2)


    override fun initView() {
        findViewById<TitleBar>(R.id.titleBar)
            .setOnBackListener { handleTitleBack(this@AddNewBankCardOrAccountActivity) }
        initViewPager()
    }

    override fun layoutId(): Int = R.layout.gcd_activity_add_new_bank_card_or_account

    /**
     * The adapter is set before setupWithViewPager, so the tabs are built from getPageTitle.
     */
    private fun initViewPager() {
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(PageChangeListener())
        findViewById<ViewPager>(R.id.viewpager).adapter =
            BankPagerAdapter(supportFragmentManager)
        // With only two pages, a limit of 2 keeps both fragments alive once created.
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 2
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        findViewById<TabLayout>(R.id.tabLayout).setOnTabSelectedListener(TabSelectedListener())
        findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        // Applies the starting typeface to each tab's label, matching what TabSelectedListener
        // applies on later changes. getTabAt returns null for an index with no tab, and the safe
        // calls skip it.
        findViewById<TabLayout>(R.id.tabLayout).run {
            for (i in 0..childCount) {
                val tab = findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)
                // Only a TextView at child index 1 of the tab view is restyled; anything else is
                // skipped.
                val tabView = tab?.view?.getChildAt(1)
                if (tabView is TextView) {
                    tabView.typeface = Typeface.create(
                        if (selectedTabPosition == i) "sans-serif-medium" else "sans-serif",
                        Typeface.NORMAL
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Same lookup as handleTitleBack, but without a BackHandler it falls back to the default back
     * behaviour instead of finish().
     */
    override fun onBackPressed() {
        val fragment = mFragmentsCache.get(findViewById<ViewPager>(R.id.viewpager).currentItem)
        if (fragment is BackHandler) {
            fragment.handleBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Fragments implementing this take over both the title bar back button and the system back key
     * while their page is shown.
     */
    interface BackHandler {
        fun handleBack()
    }

    inner class BankPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return 2
        }

        /**
         * The base class may return a fragment the FragmentManager already holds rather than one
         * from getItem. Caching the returned instance keeps back handling pointed at the fragment
         * actually shown.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            mFragmentsCache.put(position, fragment)
            return fragment
        }

        /**
         * Position 0 yields AddNewBankCardFragment and any other position yields
         * AddBankCardFragment. Each gets an empty arguments Bundle, is cached, and is reused on
         * later calls.
         */
        override fun getItem(position: Int): Fragment {
            return if (mFragmentsCache.get(position) != null) {
                mFragmentsCache.get(position)
            } else {
                if (position == 0) {
                    val result = AddNewBankCardFragment()
                    result.arguments = Bundle()
                    mFragmentsCache.put(position, result)
                    result
                } else {
                    val result = AddBankCardFragment()
                    result.arguments = Bundle()
                    mFragmentsCache.put(position, result)
                    result
                }
            }
        }

        /**
         * Positions 0 and 1 map to the bank card and bank account strings, which become the tab
         * labels; any other position has no title.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> {
                    getString(R.string.gcd_str_bank_card)
                }
                1 -> {
                    getString(R.string.gcd_str_bank_account)
                }
                else -> {
                    null
                }
            }
        }
    }
}
