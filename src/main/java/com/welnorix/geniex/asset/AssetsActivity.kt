/*
 * Shows a two-page asset screen: a ViewPager2 holding DpFragment and ApFragment, a Compose
 * indicator that follows the pager's scroll, and a pull-to-refresh layout that reloads data
 * through AssetsViewModel. onCreate feeds the pager's scroll callback into two Compose state
 * values so the indicator redraws as pages move. It then hides the pager, shows a loading dialog
 * when the network is up and starts the first load. The view model's loginResult observer undoes
 * this once a result stops loading: it reveals the pager, dismisses the dialog and ends any
 * refresh.
 */
package com.welnorix.geniex.asset

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import assets.ApFragment
import assets.AssetsViewModel
import assets.DpFragment
import assets.loadData
import assets.loginResult
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.header.MaterialHeader
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.widget.makeInvisible
import com.welnorix.geniex.core.widget.makeVisible
import databinding.ActivityAssetsBinding
import network.NetworkChecker
import com.welnorix.geniex.R
import workmanager.createLoadingDialog
import ui.setClickListenerWithAutoDisable

@Route(path = "/shop/asset")
class AssetsActivity : BaseActivity() {

    private val viewModel by viewModels<AssetsViewModel>()

    private lateinit var binding: ActivityAssetsBinding

    /**
     * Compose state backs page and offset, so reading them inside setContent makes Description
     * recompose whenever the pager callback writes them.
     */
    private val pageState = mutableStateOf(0)
    private val pageOffsetState = mutableStateOf(0f)

    private var page: Int
        get() = pageState.value
        set(value) {
            pageState.value = value
        }

    private var offset: Float
        get() = pageOffsetState.value
        set(value) {
            pageOffsetState.value = value
        }

    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssetsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setClickListenerWithAutoDisable {
            onBackPressed()
        }
        binding.tvHistory.setClickListenerWithAutoDisable {
            // Passes the visible pager index so the history screen can open on the matching tab.
            ARouter.getInstance().build("/shop/asset/history")
                .withInt("page", binding.vp.currentItem)
                .navigation(this)
        }

        // Missing extras give page 0.
        page = intent.extras?.getInt("page", 0) ?: 0
        // backMain is true only when the "back" extra equals "main". Absent extras give null,
        // which does not match, so it is false.
        viewModel.backMain = intent.extras?.getString("back", "") == "main"

        binding.vp.adapter = PageAdapter(this@AssetsActivity)
        // With only two pages, a limit of 2 keeps both fragments alive.
        binding.vp.offscreenPageLimit = 2

        binding.composeView.setContent {
            Description(
                pages = 2,
                page = page,
                offset = offset
            )
        }

        binding.tvDp.setClickListenerWithAutoDisable {
            binding.vp.setCurrentItem(0, false)
        }
        binding.tvAp.setClickListenerWithAutoDisable {
            binding.vp.setCurrentItem(1, false)
        }

        binding.vp.setCurrentItem(page, false)

        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // position is the page on the left and positionOffset the fraction toward the next
                // one. For example, halfway from Dp to Ap gives page 0 and offset 0.5, which
                // Description uses to place the indicator.
                page = position
                offset = positionOffset
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                page = position
                super.onPageSelected(position)
            }
        })

        (binding.refreshLayout.refreshHeader as? MaterialHeader)?.setColorSchemeResources(R.color.refresh_header_color)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadData()
        }

        loadingDialog = createLoadingDialog()

        viewModel.loginResult.observe(this) { result ->
            if (!result.loading) {
                binding.vp.makeVisible()
                loadingDialog?.dismiss()
                if (NetworkChecker.isAvailable(this)) {
                    // showMessage is told whether this result answers a pull-to-refresh. When
                    // offline, no message is shown.
                    result.showMessage(binding.refreshLayout.isRefreshing)
                }
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.finishRefresh()
                }
            }
        }

        // When offline no dialog appears, but the pager still stays hidden until the observer sees
        // a finished result.
        if (NetworkChecker.isAvailable(this)) {
            loadingDialog?.show()
        }

        // Pages stay hidden until the first result arrives
        binding.vp.makeInvisible()
        viewModel.loadData()
    }

    override fun onBackPressed() {
        // The activity finishes first. If it was opened with back=main, the flag is cleared and
        // main is opened on page 0. CLEAR_TOP with SINGLE_TOP reuses an existing main instance.
        super.onBackPressed()
        if (viewModel.backMain) {
            viewModel.backMain = false
            ARouter.getInstance().build("/app/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withInt("page", 0)
                .withBoolean("inner", true)
                .navigation(this)
            overridePendingTransition(R.anim.dialog_enter, R.anim.activity_exit)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog's window from outliving the activity.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    class PageAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            // Index 0 is Dp and any other index is Ap, matching tvDp selecting item 0 and tvAp
            // item 1.
            return if (position == 0) {
                DpFragment()
            } else {
                ApFragment()
            }
        }

    }

}
