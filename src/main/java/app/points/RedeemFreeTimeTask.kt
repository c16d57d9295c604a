/*
 * Runs one of several redeem-screen actions chosen by kind. Kinds 0 and 2 show the loading dialog,
 * call redeem and clear a confirmation flag, while kinds 1 and 3 only clear that flag. Any other
 * kind checks network, then login, then point balance, and stops at the first failure with a
 * toast, the login screen or an insufficient-coins dialog. Only when all three pass does it set
 * one of the two view-model flags to true, and kinds 0 to 3 are what reset those flags to false.
 */
package app.points

import app.balance.DialogClickHandler
import app.overlay.NetworkState
import android.content.Intent
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.RedeemFreeTimeActivity
import app.util3.RoomBuilders
import app.support.SupportNavigator
import app.support.UserSession
import app.account.IntegralRepository
import app.support2.ToastUtils2

class RedeemFreeTimeTask(
    val activity: RedeemFreeTimeActivity,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The loading dialog is optional, and redeem still runs when it is null.
                activity.loadingDialog?.show()
                activity.viewModel.redeem()
                activity.viewModel.gotStudentCheckingGotBean.value = false
            }
            1 -> {
                activity.viewModel.gotStudentCheckingGotBean.value = false
            }
            2 -> {
                activity.loadingDialog?.show()
                activity.viewModel.redeem()
                activity.viewModel.gotProductCheckingGotBean.value = false
            }
            3 -> {
                activity.viewModel.gotProductCheckingGotBean.value = false
            }
            else -> {
                // When offline, the toast is shown and nothing further runs, so login and balance
                // are not checked.
                if (!NetworkState.hasInternet) {
                    val message = activity.getString(R.string.no_internet_message)
                    try {
                        ToastUtils2.show(message)
                    } catch (tr: Throwable) {
                        // Toast failures are ignored
                    }
                    return
                }
                if (!UserSession.instance.loggedIn) {
                    val app = SupportNavigator.app
                    // A missing route throws here, outside the try below, so that error is not
                    // swallowed.
                    val targetClass = SupportNavigator.map["/account/login"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, targetClass)
                    try {
                        activity.startActivity(intent)
                    } catch (tr: Throwable) {
                        // Launch failures are ignored
                    }
                    return
                }
                val detail = IntegralRepository.getPointDetail()
                // A missing detail or balance counts as 0, so any positive cost opens the
                // insufficient-coins dialog.
                val currentPoint = detail?.item?.surplusIntegral ?: 0
                var needPoint = 0
                // If the config, SKU list, SKU or price is missing, needPoint stays 0 and the
                // balance check passes.
                if (activity.viewModel.usesSelectedPoints()) {
                    needPoint = activity.viewModel.selectedPoints.value.toInt()
                } else {
                    val itemBean = activity.viewModel.currentConfig()
                    val skuList = itemBean?.recommendSkuInfoDtoList
                    if (skuList != null) {
                        val curSkuBean =
                            bp.n_2.K(activity.viewModel.selectedSkuIndex(), skuList)
                        val price = curSkuBean?.recommendSkuPrice
                        if (price != null) {
                            needPoint = price.toInt()
                        }
                    }
                }
                // The comparison is strict: with 80 points and a cost of 100 the dialog shows and
                // the task returns, but with 100 and 100 it goes on.
                if (currentPoint < needPoint) {
                    val dialog = RoomBuilders.createStore(activity).apply {
                        this.setTitle(R.string.point_detail_insufficient_coins)
                        this.setMessage(R.string.point_detail_insufficient_coins_tips)
                        this.setPositiveButton(
                            R.string.point_detail_insufficient_coins_dialog_pos,
                            DialogClickHandler(15, activity)
                        )
                        this.setNegativeButton(
                            R.string.point_detail_insufficient_coins_dialog_neg,
                            null
                        )
                    }
                    dialog.show()
                    return
                }

                // 判断当前点击的商品是免费还是收费
                val itemBean = activity.viewModel.currentConfig()
                if (itemBean?.isInFreePeriod == true) { // 点击的是免费商品
                    // Kinds 2 and 3 reset this flag, and kinds 0 and 1 reset the other one.
                    activity.viewModel.gotProductCheckingGotBean.value = true
                } else { // 点击的是收费商品
                    activity.viewModel.gotStudentCheckingGotBean.value = true
                }
            }
        }
    }
}
