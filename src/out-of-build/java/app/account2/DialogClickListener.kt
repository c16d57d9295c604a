/*
 * Handles dialog clicks, choosing its action by type and casting refer and value to match. Type 0
 * restarts to the main screen through an AccountViewModel, with value as the Activity. Type 1
 * starts a point redeem from a PointSkuDetailActivity2 for an ExchangeInfo. Any other type calls
 * refer as a callback with a PointExchangeItem, which the second constructor sets up as type 2.
 * The types are not checked before the casts, so a mismatched refer or value throws
 * ClassCastException on click.
 */
package app.account2

import android.app.Activity
import android.content.DialogInterface

import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2
import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.core.api.response.PointExchangeItem

class DialogClickListenerUnreached : DialogInterface.OnClickListener {
    val type: Int
    val refer: Any
    val value: Any?

    constructor(type: Int, refer: Any, value: Any?) {
        this.type = type
        this.refer = refer
        this.value = value
    }

    constructor(
        listener: (PointExchangeItem) -> Unit,
        item: PointExchangeItem
    ) {
        this.type = 2
        this.refer = listener
        this.value = item
    }

    /**
     * which is ignored, so every dialog button runs the same action.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val accountVM = refer as AccountViewModel
                accountVM.restartToMain(value as Activity)
            }

            1 -> {
                val activity = refer as PointSkuDetailActivity2
                val key = value as ExchangeInfo
                activity.loadingDialog?.show()
                activity.viewModel.let { viewModel ->
                    val param = activity.viewModel.subscriberId to activity.viewModel.unitId
                    val result = (viewModel.redeemState.d() as AppInfo2?)
                    // A redeem is launched only when there is no state yet or the current state is
                    // not in progress, so repeated clicks during a request do not start a second
                    // one.
                    if (result == null || !result.inProgress) {
                        viewModel.redeemRequested = true
                        viewModel.launchRequest({
                            val (subscriberId, unitId) = param
                            PointDetailModel.payRedeem(
                                subscriberId,
                                unitId,
                                key.packageId
                            )
                        }, true)
                    }
                }
            }

            else -> (refer as (PointExchangeItem) -> Unit).invoke(value as PointExchangeItem)
        }
    }
}
