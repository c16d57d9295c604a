package com.welnorix.geniex.advertise.point

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.currentComposer
import app.points.RedeemDetailClickHandler
import app.points.RedeemDetailContent
import app.points.RedeemDetailViewModel
import app.ui.ViewModelCoroutine
import components.emptyScene
import com.welnorix.geniex.core.BaseActivity
import workmanager.UiUtils

/**
 * Detail of one redeem record (route /Advertise/point/redeem/detail): the "id" extra names the
 * record and the "type" extra its kind (3 is a recharge reward).
 */
class RedeemDetailActivity : BaseActivity() {

    companion object {
        /** Compose stability marker read by the screen's content lambdas. */
        const val stableFlags = 0
    }

    val viewModel by viewModels<RedeemDetailViewModel>()

    fun viewModel(): RedeemDetailViewModel = viewModel

    var dialog: AlertDialog? = null

    /** The record's view model, under the name the claim action reads it by. */
    val accountViewModel: RedeemDetailViewModel get() = viewModel

    /** Set by the "go to main" action; true when the user left to take part in the activity. */
    var isActive = false

    /** Why the detail's empty page shows (no network while offline, else no data). */
    val scene: Int get() = emptyScene(isOnline())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = UiUtils.createLoadingDialog(this)
        viewModel.detailId = intent.getLongExtra("id", -1L)
        viewModel.step = intent.getIntExtra("type", viewModel.step)
        setContent { RedeemDetailContent(this, 0).invoke(currentComposer, 0) }
        viewModel.loginState.observe(this) { RedeemDetailClickHandler(this, 1).invoke(it) }
        viewModel.launchSignIn({ ViewModelCoroutine(viewModel, null, 16).invoke() }, true)
    }
}
