/*
 * Shows asset history as two swipeable AssetHistoryFragment pages under a Compose header whose
 * indicator follows the pager's position and scroll offset. onCreate wires the pager, the tabs and
 * the page callback into two mutable states. It then hides the pager and calls load(), with the
 * loginResult observer already registered. Each finished result reveals the pager and dismisses
 * the loading dialog.
 */
package com.welnorix.geniex.asset

import android.app.Dialog
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.widget.initToolbar
import com.welnorix.geniex.core.widget.makeInvisible
import com.welnorix.geniex.core.widget.makeVisible
import databinding.ActivityHistoryBinding
import history.AssetHistoryFragment
import history.AssetHistoryViewModel
import history.load
import history.loginResult
import network.NetworkChecker
import ui.bindClick
import workmanager.createLoadingDialog

@Route(path = "/shop/asset/history")
class HistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityHistoryBinding
    private var loadingDialog: Dialog? = null
    private val viewModel: AssetHistoryViewModel by viewModels()

    /**
     * The first finished result is shown silently, and every later one shows its message.
     */
    private var firstLoad = true
    private val pageIndex = mutableStateOf(0)
    private val pageOffset = mutableStateOf(0f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(true, true)

        val intent = intent
        // A missing "page" key reads as 0, and ?: covers absent extras, so a value of 1 opens the
        // second page.
        val page = intent.extras?.getInt("page") ?: 0
        pageIndex.value = page

        binding.vp.adapter = FlowPagerAdapter(this)
        binding.composeView.setContent {
            HistoryContent(
                2,
                pageIndex.value,
                pageOffset.value
            )
        }
        // With only two pages this keeps both fragments alive, so switching tabs never recreates
        // them.
        binding.vp.offscreenPageLimit = 2
        binding.vp.setCurrentItem(page, false)
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Halfway through a drag from the first page to the second, position is 0 and
                // offset 0.5, which the header uses to place its indicator between tabs.
                pageIndex.value = position
                pageOffset.value = positionOffset
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                pageIndex.value = position
                super.onPageSelected(position)
            }
        })

        binding.tvDp.bindClick {
            binding.vp.setCurrentItem(0, false)
        }
        binding.tvAp.bindClick {
            binding.vp.setCurrentItem(1, false)
        }
        loadingDialog = createLoadingDialog()
        viewModel.loginResult.observe(this) { result ->
            if (result.loading) return@observe
            if (firstLoad) {
                firstLoad = false
            } else {
                result.showMessage(false)
            }
            binding.vp.makeVisible()
            loadingDialog?.dismiss()
        }
        if (NetworkChecker.isNetworkAvailable(this)) {
            // The dialog appears only when a network is present, but the pager stays hidden either
            // way until a result arrives.
            loadingDialog?.show()
        }
        binding.vp.makeInvisible()
        viewModel.load()
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    class FlowPagerAdapter(parent: FragmentActivity) : FragmentStateAdapter(parent) {

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): AssetHistoryFragment {
            val fragment = AssetHistoryFragment()
            val bundle = Bundle()
            // Page 0, opened by tvDp, gets flow = true, and page 1, opened by tvAp, gets false.
            bundle.putBoolean("flow", position == 0)
            fragment.arguments = bundle
            return fragment
        }
    }
}
