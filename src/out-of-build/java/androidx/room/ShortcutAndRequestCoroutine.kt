package androidx.room

import android.app.Dialog
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameMillis
import androidx.lifecycle.viewModelScope
import app.account.ApiClientFactory
import app.account.ApiException
import app.balance2.BalanceRechargeViewModel
import ko.BoostFragment
import coil.imageLoader
import app.lanronor.ImageRequest
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import com.welnorix.geniex.core.api.request.BalanceTansferRequset
import com.welnorix.geniex.core.api.request.ClaimGameRedeemRequest
import com.welnorix.geniex.core.api.request.ClaimRechargeRewardRequest
import com.welnorix.geniex.core.api.request.ClaimRewardByThresholdRequest
import com.welnorix.geniex.core.api.request.CollectIntegralRequest
import com.welnorix.geniex.core.api.request.QueryRewardItemDetailRequest
import com.welnorix.geniex.core.api.request.SmBalRcOrderRequest
import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.core.api.response.Result
import com.welnorix.geniex.vsim.message.PropertyMessage
import com.welnorix.geniex.vsim.message.RemindMessage
import com.welnorix.tools.ixnolix.IxnoLixMainViewModel
import app.traffic.ConfigRepository
import app.traffic.ShortcutHelper
import app.coupon.adapter.VoucherListFragment
import app.device.telemetry.SimController
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import log.Logger
import store.RecordStore
import store.StoredRecord
import app.support2.ToastUtils2
import app.support.UserSession
import app.util3.ShopHeaderHelper
import java.math.BigDecimal

/**
 * A group of suspend blocks selected by [kind]. [target] holds the captured object and
 * [index] the captured int that some of the blocks use.
 */
class ShortcutAndRequestCoroutine(
    private val target: Any?,
    private val kind: Int,
    private val index: Int = 0,
) {
    /**
     * The block runs under kind 10, and its own result is thrown away.
     */
    constructor(block: suspend () -> Any?) : this(block, 10)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> (target as b1_2).runAction()
        1 -> (target as BalanceRechargeViewModel).resetSubmitting()
        2 -> (target as WatchAdRewardFlowActivity).collectRewardState()
        3 -> (target as SimController).checkMaintenance()
        4 -> (target as ExchangeInfo).saveContactCookies()
        // Collecting with no action runs the flow only for its side effects, and this suspends
        // until the flow completes.
        5 -> (target as Flow<*>).collect()
        6 -> collectWithHolder(target)
        7 -> {
            hd.l9_2.a(target as f0.l0_2, null)
            // The result of the call is dropped and Unit is returned.
            Unit
        }
        8 -> (target as f0.e1_2).pollHelp()
        9 -> (target as f0.k1_2).collectSnapshots()
        10 -> {
            (target as suspend () -> Any?).invoke()
            Unit
        }
        11 -> (target as RecordStore).queryRecords(index)
        12 -> insertRecord(target)
        13 -> (target as h0.g1).runDragFlow()
        14 -> (target as UserSession).DTDELTest()
        15 -> callApi("claimRewardByThreshold") {
            ApiClientFactory.service.claimRewardByThreshold(ClaimRewardByThresholdRequest(target as BigDecimal))
        }
        16 -> callApi("queryRewardItemDetail") {
            ApiClientFactory.service.queryRewardItemDetail(target as QueryRewardItemDetailRequest)
        }
        17 -> callApi("postBalanceTransfer") {
            ApiClientFactory.service.postBalanceTransfer(target as BalanceTansferRequset)
        }
        18 -> callApi("submitBalanceRechargeOrder") {
            ApiClientFactory.service.submitBalanceRechargeOrder(target as SmBalRcOrderRequest)
        }
        19 -> callApi("claimGameRedeem") {
            ApiClientFactory.service.claimGameRedeem(target as ClaimGameRedeemRequest)
        }
        20 -> callApi("claimRechargeReward") {
            ApiClientFactory.service.claimRechargeReward(target as ClaimRechargeRewardRequest)
        }
        21 -> callApi("claimStageTasks") {
            ApiClientFactory.service.claimStageTasks(target as CollectIntegralRequest)
        }
        22 -> (target as BoostFragment).runBoostAnimations()
        23 -> (target as n0.w_2).resetOwner(index)
        24 -> (target as ConfigRepository).clearContactCookies()
        25 -> (target as androidx.appcompat.app.k0_2).dismissAfterDelay()
        26 -> (target as AppCompatActivity).createLauncherShortcut()
        27 -> (target as o0.u_2).resetOverlayState(index)
        28 -> (target as VoucherListFragment).loadTotalSize()
        else -> (target as IxnoLixMainViewModel).runComposeHost()
    }

    private suspend fun b1_2.runAction() {
        f()
    }

    /**
     * Waits one second, then clears the submitting flag.
     */
    private suspend fun BalanceRechargeViewModel.resetSubmitting() {
        delay(1000L)
        isSubmitting = false
    }

    private suspend fun WatchAdRewardFlowActivity.collectRewardState() {
        viewModel.rewardState.collectLatest(al.k1_2(this, null, 12))
    }

    /**
     * Sends a RemindMessage and then asks for the server maintenance property.
     */
    private suspend fun SimController.checkMaintenance() {
        sendMessage(RemindMessage(), null)
        sendMessage(PropertyMessage("sp_server_maintenance", "sp", "", "get"), null)
    }

    /**
     * Stores each non-empty contact field of the exchange info under its cookie key.
     */
    private suspend fun ExchangeInfo.saveContactCookies() {
        val userName = userName
        // Null and empty values are skipped, so this call never overwrites an earlier stored value
        // with an empty one.
        if (!userName.isNullOrEmpty()) {
            ConfigRepository.saveConfig(ShortcutHelper.configEntry("caidn", userName))
        }
        val phoneNumber = phoneNumber
        if (!phoneNumber.isNullOrEmpty()) {
            ConfigRepository.saveConfig(ShortcutHelper.configEntry("caidp", phoneNumber))
        }
        val address = address
        if (!address.isNullOrEmpty()) {
            ConfigRepository.saveConfig(ShortcutHelper.configEntry("caida", address))
        }
        val whatsAppAccount = whatsAppAccount
        if (!whatsAppAccount.isNullOrEmpty()) {
            ConfigRepository.saveConfig(ShortcutHelper.configEntry("caidw", whatsAppAccount))
        }
    }

    private suspend fun collectWithHolder(wallet: Any?) {
        val holder = wallet as f0.f0_2
        // Three new holders are made on each call, so no state is shared between collections.
        val first = kotlin.jvm.internal.u_2()
        val second = kotlin.jvm.internal.u_2()
        val third = kotlin.jvm.internal.u_2()
        holder.o.a.collect(u0_2(first, second, third, holder, 2))
    }

    /**
     * Waits on [y]; whenever [t] is set, waits for a frame and lets [t] run before waiting again.
     */
    private suspend fun f0.e1_2.pollHelp(): Nothing {
        y?.receive()
        while (true) {
            if (t != null) {
                withFrameMillis(d0.s1_2(16))
                // t is read again after the frame because it may have been cleared while this was
                // suspended.
                t?.let { (it as f0.w1_2).d() }
            }
            y?.receive()
        }
    }

    private suspend fun f0.k1_2.collectSnapshots() {
        snapshotFlow(a1.n_2(17, this)).collectLatest(a1.o_2(this, null, 15))
    }

    private fun RecordStore.queryRecords(index: Int): List<*> =
        hd.ta.c(dao.db, true, false, f9.j_2(index, 2)) as List<*>

    /**
     * Inserts the record, ignoring any failure.
     */
    private suspend fun insertRecord(record: Any?) {
        // Every failure, of any Throwable type, is swallowed, so the caller cannot tell if the
        // insert happened.
        try {
            RecordStore.insert(record as StoredRecord)
        } catch (e: Throwable) {
        }
    }

    private suspend fun h0.g1.runDragFlow(): Any? = coroutineScope(f0.j1_2(e, null, 9))

    /**
     * Loads the session's image through the shared image loader; any exception yields Unit.
     */
    private suspend fun UserSession.DTDELTest(): Any? {
        try {
            val loader = ShopHeaderHelper.getInstance().imageLoader
            val request = ImageRequest.Builder(ShopHeaderHelper.getInstance())
                .data(loggedIn)
                .build()
            return loader.execute(request)
        } catch (e: Exception) {
        }
        return Unit
    }

    /**
     * Runs an API call and returns its data. Failures are logged under [name]; anything that
     * is not already an [ApiException] is rethrown wrapped in one.
     */
    private suspend inline fun callApi(name: String, call: () -> Result<*>?): Any? {
        try {
            val result = call() ?: throw ApiException("no result response", null)
            if (!result.isSuccess()) {
                throw ApiException(result.code, result.msg, null)
            }
            // A successful result can still carry null data, and that null is returned to the
            // caller.
            return result.data
        } catch (e: ApiException) {
            Logger.error("http", name, e)
            throw e
        } catch (e: Throwable) {
            Logger.error("http", name, e)
            throw ApiException(null, e)
        }
    }

    /**
     * Waits 500ms, then starts the animators of the bound view, if any.
     */
    private suspend fun BoostFragment.runBoostAnimations() {
        delay(500L)
        // Binding is read once so the null check and the loop use the same value. An animatedView
        // with no animators starts nothing.
        val currentBinding = binding
        if (currentBinding != null) {
            currentBinding.animatedView.animators?.forEach { animator ->
                animator.start()
            }
        }
    }

    /**
     * Requests position [index] with offset 0; when it differs from the current one,
     * [n] is reset first.
     */
    private suspend fun n0.w_2.resetOwner(index: Int) {
        // The reset is skipped only when both index and offset already match. For example, index 3
        // with offset 0 requested again skips it, but index 3 with offset 5 resets first.
        if (e.b.g() != index || e.c.g() != 0) {
            n.d()
            n.b = null
            a
        }
        // The position request runs every time, whether or not the reset ran.
        e.a(index, 0)
        e.e = null
        k?.k()
    }

    /**
     * Clears the stored contact cookies by saving entries without a value.
     */
    private suspend fun ConfigRepository.clearContactCookies() {
        // The four caid keys are the ones written by saveContactCookies; "ce" is cleared as well.
        saveConfig(ShortcutHelper.configEntry("ce"))
        saveConfig(ShortcutHelper.configEntry("caidn"))
        saveConfig(ShortcutHelper.configEntry("caidp"))
        saveConfig(ShortcutHelper.configEntry("caida"))
        saveConfig(ShortcutHelper.configEntry("caidw"))
    }

    /**
     * Waits three seconds, then dismisses the dialog if it is still showing.
     */
    private suspend fun Dialog.dismissAfterDelay() {
        delay(3000L)
        // A dialog that is no longer showing is left alone, and any exception from dismiss is
        // ignored.
        if (isShowing) {
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Creates a pin shortcut on the home screen and shows a toast when that succeeds.
     */
    private suspend fun AppCompatActivity.createLauncherShortcut() {
        val result = ShortcutHelper.addPinShortcut(
            this,
            R.drawable.ic_app_shortcut,
            R.string.app_name
        )
        // A toast is shown only when the result is 0; any other result gives no feedback.
        if (result == 0) {
            try {
                ToastUtils2.ensureInit()
                val message: CharSequence = try {
                    ToastUtils2.context.getResources().getText(R.string.shortcuts_success)
                } catch (e: Resources.NotFoundException) {
                    // If the text cannot be found, the numeric resource id itself is shown as
                    // text.
                    R.string.shortcuts_success.toString()
                }
                ToastUtils2.show(message)
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Same position request as [resetOwner], for the other owner type.
     */
    private suspend fun o0.u_2.resetOverlayState(index: Int) {
        // The rule is the same as in resetOwner: a reset happens unless the index matches and the
        // offset is already 0.
        if (d.b.g() != index || d.c.g() != 0) {
            m.d()
            m.b = null
            a
        }
        d.a(index, 0)
        d.e = null
        j?.k()
    }

    /**
     * Builds the paged flow for the current coupon status, caches it in the view model's
     * scope and collects it.
     */
    private suspend fun VoucherListFragment.loadTotalSize() {
        val vm = viewModel
        val status = getCouponStatus()
        val totalSize = vm.totalSize
        val pagingConfig = com.bumptech.glide.c_2.p()
        val sourceFactory = a2.e_2(27, status, totalSize)
        val pagingFlow = l6.s_2.b(
            l6.m0_2(f1.q0_2(sourceFactory, null, 4), pagingConfig).e,
            vm.viewModelScope
        )
        pagingFlow.a.collect(b3.b3_2(11, this))
    }

    /**
     * Sends 1 to the message channel unless it is closed for sending.
     */
    private suspend fun IxnoLixMainViewModel.runComposeHost() {
        // When the channel is already closed for sending, nothing is sent.
        if (!msgChannel.isClosedForSend) {
            msgChannel.send(1)
        }
    }
}
