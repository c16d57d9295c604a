/*
 * Lists an activity's commodities in a recycler view and opens payment for the one tapped.
 * onCreate attaches adapter2, passes onItemClick to adapter2.T0 and forwards each commodities
 * emission to adapter2.P0. The first non-null activityDetail picks the binder for
 * ActivityCommodity rows: GiftCommodityBinder for "BUY_GIFTS", CommodityBinder for any other type.
 * A tap needs a logged-in session and a loaded activity detail before PayActivity opens.
 */
package com.welnorix.velmevia.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnorix.velmevia.api.response.ActivityCommodity
import com.welnorix.velmevia.pay.PayActivity
import core.NavigationHub
import core.UserSession
import h8.b_2
import universal.CommodityBinder
import universal.GiftCommodityBinder
import universal.UniversalAdapter
import universal.UniversalViewModel

class UniversalActivity : BaseAcActivity<UniversalViewModel, UniversalAdapter>() {

    // Set once the item binder has been registered, so it is added only for the first detail
    private var redirected = false
    private val adapter2 by lazy { UniversalAdapter() }
    private val viewModel2: UniversalViewModel by viewModels()
    /**
     * Both overrides give the base class the same lazily built adapter and viewModels()-scoped
     * view model that this activity uses directly.
     */
    override val viewModel: UniversalViewModel
        get() = viewModel2
    override val adapter: UniversalAdapter
        get() = adapter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.apply {
            val mgr = LinearLayoutManager(this@UniversalActivity)
            layoutManager = mgr
            adapter2.T0(::onItemClick)
            adapter = adapter2
            viewModel2.commodities.observe(this@UniversalActivity) { pagingData ->
                adapter2.P0(pagingData)
            }
        }

        viewModel2.activityDetail.observe(this) { activity ->
            if (activity == null) return@observe
            // Later details are ignored, so a changed activity type never swaps the binder already
            // registered.
            if (redirected) return@observe
            when (activity.commodityActivityType) {
                "BUY_GIFTS" -> {
                    adapter2.X0(ActivityCommodity::class.java, GiftCommodityBinder())
                }
                else -> {
                    adapter2.X0(ActivityCommodity::class.java, CommodityBinder())
                }
            }
            redirected = true
        }
    }

    private fun onItemClick(adapter: b_2, view: View, position: Int) {
        val item = adapter2.o0(position)
        if (item is com.welnorix.velmevia.api.response.ActivityCommodity) {
            item.let { commodity ->
                if (!UserSession.isLoggedIn()) {
                    val ur = NavigationHub.loginNavigator()
                    ur?.navigate(this)
                    return
                }
                // Taps that come before the activity detail has loaded do nothing.
                viewModel2.activityDetail.value?.let { act ->
                    val type = intent.getStringExtra("type")
                    // The flag is true only when the "type" extra equals "OKC_NEW_USER"; start
                    // sets no such extra, so launches through start pass false.
                    PayActivity.start(this, listOf(commodity), act, type == "OKC_NEW_USER")
                }
            }
        }
    }

    companion object {

        fun start(context: Context, activityId: Long) {
            val i = Intent(context, UniversalActivity::class.java)
            i.putExtra("activityId", activityId)
            context.startActivity(i)
        }
    }
}
