package com.welnorix.geniex.advertise.rechargeReward

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.fragment.app.z0_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ap.i_2
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.BalanceRewardRecordItem
import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.databinding.ActivityBalanceRewardListBinding
import app.overlay.NetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.BalanceRewardAdapter
import api.RewardViewModel
import workmanager.UiUtils

class RewardListActivity : BaseActivity() {

    private val viewModel: RewardViewModel by viewModels()
    private val spanCount = 3

    private var binding: ActivityBalanceRewardListBinding? = null
    private var rewardState: i_2? = null

    private var infoDialog: AlertDialog? = null

    // Delivers the confirmed exchange info back to this screen
    private val infoDialogLauncher = registerForActivityResult(z0_2(4), ::onInfoDialogConfirm)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding = ActivityBalanceRewardListBinding.inflate(LayoutInflater.from(this))
        binding = dataBinding
        setContentView(dataBinding.root)

        // Built at most once per activity, and only when online; otherwise the later dismiss calls
        // do nothing.
        if (infoDialog == null && NetworkState.hasInternet) {
            infoDialog = UiUtils.createLoadingDialog(this)
            infoDialog?.dismiss()
        }

        // The Compose view gets a full-size empty box as its only content.
        binding?.cvEmpty?.setContent {
            Box(modifier = Modifier.fillMaxSize())
        }

        binding?.back?.let {
            UiUtils.setOnClick(it) {
                onBackPressed()
            }
        }

        binding?.list?.let { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            val adapter = BalanceRewardAdapter(onItemClick = ::onItemCLick)
            // Positions with no item are ignored, so a stale click after a list update does
            // nothing.
            adapter.clickListener = click@{ position ->
                val item = adapter.getItem(position) ?: return@click
                onItemCLick(item, position)
            }
            list.adapter = adapter

            // Runs in the lifecycle scope, so collection stops when the activity is destroyed. If
            // the adapter is replaced by another type, submissions are skipped.
            lifecycleScope.launch {
                viewModel.records.collect { records ->
                    (list.adapter as? BalanceRewardAdapter)?.submitList(records)
                }
            }
        }

        // Every store emission closes the dialog, whatever the value.
        viewModel.store.observe(this) {
            infoDialog?.dismiss()
        }

        viewModel.loadState.observe(this) { }

        lifecycleScope.launch(Dispatchers.IO) { }
    }

    private fun onItemCLick(item: BalanceRewardRecordItem, position: Int) {
    }

    private fun onInfoDialogConfirm(info: ExchangeInfo?) {
    }
}
