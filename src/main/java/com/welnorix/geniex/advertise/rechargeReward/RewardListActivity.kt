/*
 * Screen listing the user's recharge reward records as a paged list, where a row can be claimed or
 * opened. Records stream from a Pager into BalanceRewardAdapter, and a tap goes through
 * onItemCLick. That method either claims through the view model, opens the delivery form and holds
 * the row in rewardState until onInfoDialogConfirm gets the result, or opens the detail screen.
 * The view model's loading state drives a loading dialog.
 */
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
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.BalanceRewardRecordItem
import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.databinding.ActivityBalanceRewardListBinding
import app.overlay.NetworkState
import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import api.ClaimRedeemSuspendLambda
import app.account.ApiClientFactory
import app.balance3.RewardRecordLoader
import app.dispatch2.CallbackDispatcher
import app.paging.defaultPagingConfig
import app.support.SupportNavigator
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import api.BalanceRewardAdapter
import api.RewardViewModel
import workmanager.UiUtils

class RewardListActivity : BaseActivity() {

    private val viewModel: RewardViewModel by viewModels()
    /**
     * Not used as a grid span here: it is only sent to the detail screen as its "type" extra.
     */
    private val spanCount = 3

    private var binding: ActivityBalanceRewardListBinding? = null
    /**
     * The tapped row and its list position, needed after the form returns because the launcher
     * callback carries only the ExchangeInfo.
     */
    private var rewardState: Pair<BalanceRewardRecordItem, Int>? = null

    private var infoDialog: AlertDialog? = null

    // Delivers the confirmed exchange info back to this screen
    private val infoDialogLauncher = registerForActivityResult(z0_2(4), CallbackDispatcher(3, { info: Any? -> onInfoDialogConfirm(info as ExchangeInfo?) }))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding = ActivityBalanceRewardListBinding.inflate(LayoutInflater.from(this))
        binding = dataBinding
        setContentView(dataBinding.root)

        // Built only when online at creation; otherwise infoDialog stays null, and every later
        // show or dismiss through ?. does nothing.
        if (infoDialog == null && NetworkState.hasInternet) {
            infoDialog = UiUtils.createLoadingDialog(this)
            infoDialog?.dismiss()
        }

        binding?.cvEmpty?.setContent {
            Box(modifier = Modifier.fillMaxSize())
        }

        binding?.back?.let {
            UiUtils.setOnClick(it) {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        binding?.list?.let { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            val adapter = BalanceRewardAdapter(onItemClick = ::onItemCLick)
            list.adapter = adapter

            // Collected for as long as lifecycleScope lives, feeding each new PagingData to the
            // adapter.
            lifecycleScope.launch {
                viewModel.records.collect { records ->
                    (list.adapter as? BalanceRewardAdapter)?.submitData(records)
                }
            }
        }

        viewModel.store.observe(this) {
            infoDialog?.dismiss()
        }

        // loadState is loginState under another name; loading true shows the dialog, anything else
        // hides it.
        viewModel.loadState.observe(this) {
            if (it.loading) infoDialog?.show() else infoDialog?.dismiss()
        }
    }

    /**
     * A reward row was tapped. Status 1 claims it: a physical reward asks for the delivery details
     * first; any other status opens the record's detail. Offline, only a toast shows.
     */
    private fun onItemCLick(item: BalanceRewardRecordItem, position: Int) {
        val reward = item
        val pos = position
        val status = reward.exchangeStatus
        // Checked first, so offline taps neither claim nor navigate; a failing toast is swallowed.
        if (!NetworkState.hasInternet) {
            try {
                ToastUtils2.show(getString(R.string.no_internet_message))
            } catch (e: Throwable) {
            }
            return
        }
        // A null status falls to the detail branch, like any status other than 1.
        if (status != null && status == 1) {
            if (reward.isPhysicalReward()) {
                // Kept until the form returns its result.
                rewardState = Pair(reward, pos)
                val intent = Intent(this, FillInformationDialog::class.java)
                // True only when category equals 2; a null category sends false.
                intent.putExtra("address", reward.category?.equals(2) == true)
                infoDialogLauncher.launch(intent)
            } else {
                // Non-physical rewards are claimed at once with a null ExchangeInfo and the row
                // position.
                viewModel.launchSignIn(ClaimRedeemSuspendLambda(reward.id, null, pos, viewModel, null, 0), true)
            }
        } else {
            // A route missing from SupportNavigator.map throws here, before the try below, so it
            // is not caught.
            val target = SupportNavigator.map["/Advertise/point/redeem/detail"]
                ?: throw IllegalArgumentException("path not found")
            val intent = Intent(this, target)
            intent.putExtra("id", reward.id)
            intent.putExtra("type", spanCount)
            try {
                startActivity(intent)
            } catch (e: Throwable) {
            }
        }
    }

    /** The delivery details of the physical reward picked: the claim goes out with them. */
    private fun onInfoDialogConfirm(info: ExchangeInfo?) {
        // A result that arrives with no row pending returns without claiming; clearing the state
        // first means each pending row is claimed at most once.
        val (reward, pos) = rewardState ?: return
        rewardState = null
        viewModel.launchSignIn(ClaimRedeemSuspendLambda(reward.id, info, pos, viewModel, null, 0), true)
    }
}

/** The recharge rewards, page by page (simo getBalanceRewardRecordByPage). */
private val RewardViewModel.records: Flow<PagingData<BalanceRewardRecordItem>>
    /**
     * Each read builds a new Pager and flow, cached in the view model's scope; the cast only
     * retypes the loader for Pager.
     */
    @Suppress("UNCHECKED_CAST")
    get() = Pager(defaultPagingConfig()) { RewardRecordLoader(ApiClientFactory.service, 0) as PagingSource<Int, BalanceRewardRecordItem> }
        .flow.cachedIn(viewModelScope)

/** The load state of the screen's requests. */
private val RewardViewModel.loadState get() = loginState
