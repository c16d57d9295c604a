/*
 * Hosts the balance tab as a Compose view and ties its reloads to the fragment lifecycle.
 * onCreateView builds the ComposeView, onViewCreated starts watching the view model's login state
 * and registers the network listener, and onDestroyView undoes both. Content draws the loading,
 * lock, frozen and gift dialogs from state held in the fragment and the view model. onResume reads
 * the needsRefresh, unfreezeLaunched and firstResume flags together to decide whether
 * updateLoginState is asked for a reload, then clears them, so each flag counts for one resume
 * only.
 */
package app.balance

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.welnorix.geniex.R

import app.account.AccountBalance
import accumulate.ui.AccumulateUi
import app.compose.lambdas.SharedAction
import app.balance.BalanceClickAction as BalanceAction
import app.balance.BooleanLaunchCallback as BalanceNetworkListener
import app.balance.ContentTransitionLambda as BalanceCallback
import app.balance.ObserverAdapter as CallbackObserver
import app.compose.lambdas.ShowConfirmDialog as NoticeDialog
import app.overlay.NetworkState
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.support2.ToastUtils2
import app.util3.AlertDialog2
import app.util3.ShopHeaderHelper
import kotlinx.coroutines.launch
import workmanager.UiUtils

class BalanceFragment : Fragment() {

    /**
     * Read in onStop and onResume and cleared only by onResume; when it is true at onStop, the
     * view model's action is reset to null, and the next resume requests a reload.
     */
    var needsRefresh = false
    /**
     * Set by openUnfreezePage before navigating away, so coming back from the unfreeze page makes
     * the next onResume request a reload; onResume clears it.
     */
    var unfreezeLaunched = false
    /** Set once the wallet terms were accepted in the activation dialog. */
    var termsAccepted = false
    /**
     * Held only between onCreateView and onDestroyView and null outside that span, which is why
     * onHiddenChanged reaches it with ?.
     */
    var composeView: ComposeView? = null
    val viewModel: BalanceViewModel by viewModels()
    val showTransferDialog = mutableStateOf(false)
    val showConfirmDialog = mutableStateOf(false)
    /** The loading dialog of a load the user started (not a pull or an automatic refresh). */
    val showLoading = mutableStateOf(false)
    /** The same state under the name the tab's content reads it by. */
    val loading get() = showLoading

    /**
     * Created once per fragment, so the object that onViewCreated adds to NetworkState is the same
     * one that onDestroyView removes.
     */
    val balanceListener = BalanceNetworkListener(this, 0)

    /**
     * True until the first onResume, so that first resume always requests a reload.
     */
    var firstResume = true

    /**
     * Compose-readable copy of whether the fragment is resumed. It starts from isResumed at
     * construction, then onResume sets it true and onPause sets it false.
     */
    val resumedState = mutableStateOf(
        isResumed
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle owner, so this observer stops when the view is
        // destroyed, and each recreated view attaches a new one.
        viewModel.loginState.observe(viewLifecycleOwner, CallbackObserver(BalanceCallback(this, 1), 0))
        // Launched in the fragment's lifecycleScope rather than the view's, so the coroutine is
        // cancelled only when the fragment itself is destroyed, not when its view is.
        lifecycleScope.launch(block = RefreshCoroutine(this, null, 2))

        // Paired with removeListener in onDestroyView, so each view creation adds the listener
        // once.
        NetworkState.addListener(this.balanceListener)
    }

    @Composable
    fun Content() {
        // The loading dialog ignores dismiss requests, so back presses and outside taps cannot
        // close it; it goes away only when showLoading is set false.
        if (showLoading.value) {
            Dialog(onDismissRequest = {}) { CircularProgressIndicator() }
        }
        if (viewModel.showLockDialog.value) {
            val title = stringResource(R.string.confirm_notice_title)
            val content = stringResource(R.string.b_lock_dialog_content)
            val positiveText = stringResource(R.string.b_lock_dialog_pos_btn)
            val negativeText = stringResource(R.string.b_lock_dialog_neg_btn)
            // Keyed on the fragment, so these callbacks are built once and reused across
            // recompositions instead of being rebuilt each time.
            val callback = remember(this) { BalanceCallback(this, 2) }
            val positiveAction = remember(this) { BalanceAction(this, 5) }
            val negativeAction = remember(this) { BalanceAction(this, 6) }
            NoticeDialog({ callback(it) }, title, content, positiveText, negativeText, { positiveAction() }, { negativeAction() })
        }
        if (viewModel.showFrozenDialog.value) {
            val title = stringResource(R.string.confirm_notice_title)
            val content = stringResource(R.string.b_frozen_dialog_content)
            val positiveText = stringResource(R.string.b_frozen_dialog_confirm)
            // The frozen dialog reuses the lock dialog's negative-button text.
            val negativeText = stringResource(R.string.b_lock_dialog_neg_btn)
            val callback = remember(this) { BalanceCallback(this, 3) }
            val positiveAction = remember(this) { BalanceAction(this, 7) }
            val negativeAction = remember(this) { BalanceAction(this, 0) }
            NoticeDialog({ callback(it) }, title, content, positiveText, negativeText, { positiveAction() }, { negativeAction() })
        }
        if (viewModel.showGiftDialog.value) {
            val config = viewModel.rechargeConfig()
            // Covers both a null config and a config without giftInfo.
            if (config?.giftInfo == null) {
                // Nothing to show: tell the user and close the dialog state
                val message = stringResource(R.string.b_balance_active)
                // Any failure while showing the toast is swallowed, so the dialog state below is
                // still cleared.
                try {
                    ToastUtils2.show(message)
                } catch (e: Throwable) {
                }
                // Clearing the flag makes the next composition skip this branch, so the toast
                // shows once each time showGiftDialog is set true; the return ends this pass of
                // Content.
                viewModel.showGiftDialog.value = false
                return
            }
            val onDismiss = remember { SharedAction(23) }
            Dialog(onDismissRequest = onDismiss) {
                // The wallet content composable is invoked directly with the current composer.
                WalletLambda(this@BalanceFragment, 1).invoke(currentComposer, 0)
            }
        }
    }

    fun showNoConnectDialog() {
        // 无网络弹窗
        val context = this.getContext() ?: return
        val store = AlertDialog2.createStore(context)
        store.setTitleRes(R.string.confirm_notice_title)
        store.setMessageRes(R.string.balance_no_connect)
        // The network-labelled action is registered as the negative button, and the cancel label
        // is the positive button, which has no listener.
        store.setNegativeButton(R.string.action_network, BalanceDialogListener(1))
        store.setPositiveButton(R.string.balance_action_cancel, null)
        store.createAndShowDialog()
    }

    /** The balance history (ActionReference case 1: the history page, tracked). */
    fun toHistoryList() {
        ActionReference(0, this, BalanceFragment::class.java, "toHistory", "toHistory()V", 0, 1).invoke()
    }

    /** The voucher dialog (ActionReference case 2). */
    fun showVoucherDialog() {
        ActionReference(0, this, BalanceFragment::class.java, "showVoucherDialog", "showVoucherDialog()V", 0, 2).invoke()
    }

    fun openUnfreezePage() {
        // Set before the route lookup, so it is already true even if the lookup below throws.
        unfreezeLaunched = true
        // 冻结解封
        val context = SupportNavigator.app
        val path = "/balance/unfreeze"
        val routeTable = SupportNavigator.map as Map<*, *>
        // require throws IllegalArgumentException with "path not found" when the route table has
        // no entry; that throw happens outside runCatching, so the click is not tracked.
        val clazz = routeTable[path] as Class<*>?
        require(clazz != null) { "path not found" }
        val intent = Intent(context, clazz)
        // runCatching discards any failure to start the activity, so the click below is tracked
        // either way.
        runCatching {
            val activity = ShopHeaderHelper.getInstance().currentActivity()
            // With no current activity, the application context is used, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (activity == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                activity.startActivity(intent)
            }
        }
        EventTracker.trackElementClick("Balance", "unfrozen")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Read once per view creation and captured by the content, so later changes show only
        // after the view is recreated.
        val currencySymbol = AccountBalance.balanceInfo?.currencySymbol
        // When there is no connection at creation, the view model receives OfflineAction before
        // the first composition.
        if (!NetworkState.hasInternet) {
            viewModel.setAction(OfflineAction)
        }
        // The status bar height is converted from pixels to dp once and passed into the content.
        val statusBarHeight = AccumulateUi.pxToDp(UiUtils.getStatusBarHeight())
        val view = ComposeView(requireContext()).also {
            composeView = it
        }.apply {
            setContent {
                // Here this is the ComposeView from apply, because the content lambda has no
                // receiver.
                ComposeContentLambda(this@BalanceFragment, statusBarHeight, this, currencySymbol).invoke(currentComposer, 0)
            }
        }
        return view
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed view be collected while the fragment lives on.
        composeView = null
        NetworkState.removeListener(this.balanceListener)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding the fragment disposes the composition; showing it again does nothing in this
            // method.
            composeView?.disposeComposition()
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests a reload when any flag is set: the first resume gives true, a resume after
        // openUnfreezePage gives true, and a plain return with all three false gives false. The
        // flags are read before being cleared below.
        viewModel.updateLoginState(
            firstResume || needsRefresh || unfreezeLaunched
        )
        needsRefresh = false
        unfreezeLaunched = false
        firstResume = false
        resumedState.value = true
    }

    override fun onPause() {
        super.onPause()
        resumedState.value = false
    }

    override fun onStop() {
        super.onStop()
        // needsRefresh is cleared on every resume, so this runs only if it was set after the last
        // onResume.
        if (needsRefresh) {
            viewModel.setAction(null)
        }
    }
}
