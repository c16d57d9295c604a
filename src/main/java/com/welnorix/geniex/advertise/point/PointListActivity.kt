package com.welnorix.geniex.advertise.point

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import api.ActionLambda
import app.databinding.ActivityPointListBinding
import app.host.PagerTabBinder
import app.points.PointDetailLoader2
import app.points.PointDetailViewModel
import app.points.PointListClickListener
import app.points.PointListVmSource
import app.velmevia.ui.WalletPagerAdapter
import com.welnorix.geniex.core.BaseActivity
import editor.ime.ActionInvoker
import kotlinx.coroutines.launch
import workmanager.UiUtils

/**
 * The coins list (route /Advertise/point/list): the coin balance and the coins about to expire on
 * top, then two tabs, the redeem records and the coin history (each a PointHistoryFragment). The
 * header's shop link opens the web shop.
 */
class PointListActivity : BaseActivity() {

    lateinit var binding: ActivityPointListBinding

    @Suppress("UNCHECKED_CAST")
    val viewModel: PointDetailViewModel by ViewModelLazy(
        PointDetailViewModel::class,
        PointListVmSource(this, 1) as () -> ViewModelStore,
        PointListVmSource(this, 0) as () -> ViewModelProvider.Factory,
        PointListVmSource(this, 2) as () -> CreationExtras,
    )

    var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UiUtils.setThrottledClickListener(binding.back, PointListClickListener(this, 0))
        UiUtils.setThrottledClickListener(binding.mall, PointListClickListener(this, 1))
        binding.pager.adapter = WalletPagerAdapter(this, 4)
        PagerTabBinder(binding.tab, binding.pager, false, ActionLambda(29, this)).attach()
        viewModel.pointDetail.observe(this) { ActionInvoker(19, this).invoke(it) }
        lifecycleScope.launch { PointDetailLoader2(viewModel).load() }
    }
}
