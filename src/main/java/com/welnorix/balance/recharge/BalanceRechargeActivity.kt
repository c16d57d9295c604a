/*
 * Runs the balance recharge page. onCreate attaches a soft keyboard layout listener to the decor
 * view and copies the order's intent extras into BalanceRechargeViewModel. It then starts the
 * first load, sets the content and observes loadingState together with a loading dialog. The
 * reload flag, also reachable as paymentStarted, makes the next onStart run SuspendTask once.
 * RechargeViewModelProvider ties a composition effect to the current order response.
 */
package com.welnorix.balance.recharge

import app.balance.MultiScreenSuspendLambda
import app.balance.SuspendTask
import api.DispatchLambda
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import app.ui.ViewModelCoroutine
import workmanager.UiUtils
import app.balance2.BalanceRechargeViewModel
import app.balance2.RechargeContent
import app.balance2.SoftKeyboardListener
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.SmBalRcOrderResponse
import kotlinx.coroutines.CoroutineScope

class BalanceRechargeActivity : BaseActivity() {

    companion object {
        /** Read by the page's compiled content classes before they run (as DEFAULT_VALUE elsewhere). */
        const val defaultCode = 0
    }

    val viewModel by viewModels<BalanceRechargeViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = UiUtils.createLoadingDialog(this)

        val rootView = this.window.decorView
        // layoutListener is a property initialised at construction, so it already exists here. The
        // same instance must be passed to the removal in onDestroy.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        viewModel.run {
            // Missing string extras become "" and missing numbers become 0, so none of these
            // values is null.
            currencySymbol.value = intent.getStringExtra("currencySymbol")?:""
            rechargeAmount.value = intent.getStringExtra("actualAmount")?:""
            currency.value = intent.getStringExtra("currency")?:""
            paidMerchantAmount.value = intent.getStringExtra("bonusAmount")?:""
            rechargeId.value = intent.getStringExtra("rechargeId")?:""
            skuName.value = intent.getStringExtra("skuName") ?: ""
            specificationId.value = intent.getLongExtra("specificationId",0L)
            cashbackType = intent.getIntExtra("cashbackType", 0)
            activityId = intent.getLongExtra("activityId",0L)
            // Launched before setContent, so loading may already be under way when the content
            // first composes.
            launchSignIn(ViewModelCoroutine(this, null, 1), true)
        }
        setContent { RechargeContent(this, 0, 0).invoke(currentComposer, 0) }
        viewModel.loadingState.observe(this, DispatchLambda(1, dialog, this))
    }
    override fun onDestroy() {
        super.onDestroy()
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
    /*
    start reload
     */
    override fun onStart() {
        super.onStart()
        if (reload) {
            // Cleared before launching, so one set of the flag gives one reload and later onStart
            // calls do nothing until it is set again.
            reload = false
            viewModel.launchSignIn(SuspendTask(viewModel, null), true)
        }
    }
    var reload = false
    /**
     * Set once an order went to its payment provider (all but MoMo): the same flag as [reload], so
     * coming back from the provider reloads the order's status in onStart.
     */
    var paymentStarted: Boolean
        get() = reload
        set(value) {
            reload = value
        }
    val reloadMutable = mutableIntStateOf(0)
    val layoutListener = SoftKeyboardListener(this)
    // Restarts the order effect whenever the order response changes
    @Composable
    fun RechargeViewModelProvider() {
            val rechargeResponse: SmBalRcOrderResponse? = viewModel.smBalRcOrderResponse.value
            // Reading the state's value here makes the function recompose when the response
            // changes. remember(this) keeps one lambda per activity, and LaunchedEffect cancels
            // and restarts it when the key differs by equals.
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(rechargeResponse, remember(this) { MultiScreenSuspendLambda(this, null, 2) } as suspend CoroutineScope.() -> Unit)
    }
}
