package com.welnorix.geniex.advertise.point

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.coroutine3.ActionCoroutine
import app.points.PointExchangeClickHandler
import app.points.PointExchangeDetailAction
import app.points.PointExchangeDetailViewModel
import app.util3.showExchangeScreen
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.PointExchangeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workmanager.UiUtils

/**
 * Coin exchange screen (route /Advertise/exchange): lists the items that coins buy and opens the
 * exchange result once an exchange has gone through.
 */
class PointExchangeDetailActivity : BaseActivity() {

    val viewModel by viewModels<PointExchangeDetailViewModel>()

    fun viewModel(): PointExchangeDetailViewModel = viewModel

    @JvmField var loadingDialog: AlertDialog? = null

    /** The loading dialog that the load-status callback shows and hides. */
    val dialog: AlertDialog?
        get() = loadingDialog

    /** The item last confirmed for exchange; the result screen is opened with its values. */
    var selectedItem: PointExchangeItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = UiUtils.createLoadingDialog(this)
        setContent {
            showExchangeScreen(viewModel, PointExchangeClickHandler(this, 2), currentComposer, 0)
        }
        viewModel.listState.observe(this) { PointExchangeClickHandler(this, 0).invoke(it) }
        viewModel.loginState.observe(this) { PointExchangeClickHandler(this, 1).invoke(it) }
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = PointExchangeDetailAction(this, null, 0) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch {
            // Each return to the screen re-runs the pending reloads that the exchange flow set.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                ActionCoroutine(4, this, this@PointExchangeDetailActivity).run(Unit)
            }
        }
    }
}
