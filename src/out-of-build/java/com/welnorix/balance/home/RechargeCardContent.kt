/*
 * Picks the Compose screen for the current BalanceState and wires each screen's callbacks to the
 * activity and its view model. All access goes through static helpers on BalanceHomeActivity with
 * the held activity, so the view model is looked up again at each use rather than kept in a field.
 * The Home and RechargeOthers branches share one recharge pattern: guard checks, then a coroutine
 * on the given scope that calls m() on the sheet state and logs an analytics event, then
 * vm.recharge with that branch's own state. The PayResult branch builds its text from the state's
 * record and the view model's config and selection.
 */
package com.welnorix.balance.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import common.Analytics
import common.ToastHelper
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import recharge.RechargeResultScreen
import recharge.RechargeStrings
import s0.g_2
import ui.BalanceHomeScreen
import ui.GiftClaimScreen
import ui.RechargeForOthersScreen

/**
 * The two nullable strings are only read in the ClaimGift branch, where they override the gift
 * config. The scope is used to launch the sheet-state calls, so it must stay active while these
 * screens are shown.
 */
internal class RechargeCardContent(
    private val activity: BalanceHomeActivity,
    private val currencySymbol: String?,
    private val giftAmount: String?,
    private val scope: CoroutineScope,
) {
    @Composable
    fun renderRechargeState(contentScope: g_2, state: BalanceState) {
        when (state) {
            is BalanceState.Home -> {
                // The sheet state is read again on every recomposition of this branch. The same
                // object's m() is later called from the launched coroutine.
                val sheetState = BalanceHomeActivity.getSheetState(activity).l()
                BalanceHomeScreen(
                    viewModel = BalanceHomeActivity.callGetViewModel(activity),
                    onOpenHistory = { BalanceHomeActivity.callOpenHistory(activity) },
                    showRechargeRecordDialog = BalanceHomeActivity.checkRechargeDialogShown(activity),
                    sheetState = sheetState,
                    onOpenDetails = { transaction ->
                        BalanceHomeActivity.callOpenDetails(activity, transaction)
                    },
                    onRechargeClick = { confirmed, _ ->
                        if (!confirmed) {
                            // An unconfirmed click does nothing, not even the login check.
                            return@BalanceHomeScreen
                        }
                        val vm = BalanceHomeActivity.callGetViewModel(activity)
                        if (!vm.isLoggedIn()) {
                            // A user who is not logged in is sent to login, and no recharge
                            // starts. A confirmed click must be repeated after login to recharge.
                            BalanceHomeActivity.callOpenLogin(activity)
                        } else if (vm.isRecharging()) {
                            // While a recharge is running, clicks are ignored, so a second tap
                            // cannot start another recharge.
                            return@BalanceHomeScreen
                        } else {
                            // The launched block runs on its own; recharge below is called right
                            // away without waiting for it.
                            scope.launch {
                                BalanceHomeActivity.getSheetState(activity).m()
                                Analytics.getInstance().logEvent("Balance", "recharge")
                            }
                            // Recharge is started here after the guards, with Home as the state
                            // argument. The RechargeOthers branch passes its own state instead.
                            vm.recharge(BalanceState.Home)
                        }
                    },
                    onDismissKeyboard = { BalanceHomeActivity.callHideKeyboard(activity) },
                    onReload = { BalanceHomeActivity.callActivateBalance(activity) },
                    onOpenUnfreeze = { BalanceHomeActivity.callOpenUnfreeze(activity) },
                    onAdvertiseClick = { data, autoPlay ->
                        BalanceHomeActivity.handleAdvertiseClick(activity, data, autoPlay)
                    },
                    onRechargeForOthers = {
                        Analytics.getInstance().logEvent("Balance", "others")
                        BalanceHomeActivity.callGetViewModel(activity)
                            .navigateTo(BalanceState.RechargeOthers)
                    },
                )
            }

            is BalanceState.PayResult -> {
                // The index is read here only to key the remember below. The block reads the index
                // again itself, but it only runs when this key changes.
                val selectedIndex = BalanceHomeActivity.callGetViewModel(activity).getSelectedIndex()
                // This is recomputed only when the selected index changes. getOrNull turns an
                // out-of-range index into null, which leaves the amount empty.
                val selectedItem = remember(selectedIndex) {
                    BalanceHomeActivity.callGetViewModel(activity).getRechargeConfig()?.rechargeInfoList
                        ?.getOrNull(BalanceHomeActivity.callGetViewModel(activity).getSelectedIndex())
                }
                val prevState = BalanceHomeActivity.callGetViewModel(activity).getPreviousState()
                // This is keyed on the previous state, so the flag is recomputed when the view
                // model records a different previous state. It stays true while that state is
                // RechargeOthers.
                val fromRechargeOthers = remember(prevState) {
                    BalanceHomeActivity.callGetViewModel(activity).getPreviousState() == BalanceState.RechargeOthers
                }
                // The amount text joins the symbol and the amount, so "$" and "10" give "$10".
                // With neither present it is "".
                RechargeResultScreen(
                    (state as BalanceState.PayResult).record.payStatus ?: 3,
                    (BalanceHomeActivity.callGetViewModel(activity).getRechargeConfig()?.currencySymbol ?: "") +
                        (selectedItem?.actualAmount ?: ""),
                    BalanceHomeActivity.callGetViewModel(activity).getPhone(),
                    state.record.rechargeType ?: "",
                    state.record.paymentMethod ?: "",
                    {
                        // The view model is fetched when the back action runs, not when the screen
                        // was composed. The previous state is read at that moment too.
                        val vm = BalanceHomeActivity.callGetViewModel(activity)
                        // Going back returns to whatever state the view model recorded as
                        // previous.
                        vm.navigateTo(vm.getPreviousState())
                    },
                    { BalanceHomeActivity.callOpenHistory(activity) },
                    { scope.launch { BalanceHomeActivity.getSheetState(activity).m() } },
                    {},
                    fromRechargeOthers,
                )
            }

            is BalanceState.ClaimGift -> {
                // Values passed to the constructor take precedence over the gift config. If both
                // are missing, the symbol is "" and the amount is "--".
                val currencySymbol = currencySymbol
                    ?: (BalanceHomeActivity.callGetViewModel(activity).getGiftConfig()?.currencySymbol ?: "")
                // These locals shadow the constructor properties of the same names. From here on
                // in this branch, the names refer to the resolved values.
                val giftAmount = giftAmount
                    ?: (BalanceHomeActivity.callGetViewModel(activity).getGiftConfig()?.giftInfo?.amount ?: "--")
                // Claiming the gift only opens login. Nothing else happens in this branch.
                GiftClaimScreen(
                    currencySymbol = currencySymbol,
                    giftAmount = giftAmount,
                    onClaimClick = { BalanceHomeActivity.callOpenLogin(activity) },
                )
            }

            is BalanceState.RechargeOthers -> {
                // Unlike Home, this branch has no login check.
                RechargeForOthersScreen(
                    viewModel = BalanceHomeActivity.callGetViewModel(activity),
                    sheetState = BalanceHomeActivity.getSheetState(activity).l(),
                    onSubmit = { confirmed, _ ->
                        val vm = BalanceHomeActivity.callGetViewModel(activity)
                        if (!vm.isPhoneValid(vm.getPhone())) {
                            // The phone is checked before the confirmed flag. An unconfirmed
                            // submit with an invalid phone still shows the toast.
                            ToastHelper.show(RechargeStrings.invalidPhoneNumber)
                            return@RechargeForOthersScreen
                        }
                        if (vm.isRecharging()) {
                            // A running recharge silently blocks a new one, just as in Home.
                            return@RechargeForOthersScreen
                        }
                        if (!confirmed) {
                            // An unconfirmed submit with a valid phone does nothing and shows no
                            // message.
                            return@RechargeForOthersScreen
                        }
                        scope.launch {
                            // This mirrors the Home branch. The launched block runs independently
                            // of the recharge and save calls that follow.
                            BalanceHomeActivity.getSheetState(activity).m()
                            // The event name matches the Home branch, so analytics cannot tell the
                            // two recharge paths apart.
                            Analytics.getInstance().logEvent("Balance", "recharge")
                        }
                        vm.recharge(BalanceState.RechargeOthers)
                        AppConfig.getInstance().saveRechargePhone(vm.getPhone())
                    },
                    onDismissKeyboard = { BalanceHomeActivity.callHideKeyboard(activity) },
                )
            }

            else -> {
                // Any other state fills the area with an empty spacer.
                Spacer(Modifier.fillMaxSize())
            }
        }
    }
}
