package ads.events

import app.balance4.BalancePayState
import app.balance4.payWithPin
import app.home.ui.MallViewModel
import app.message.CouponCountLoader
import app.payPass.PayPassViewModel
import app.points.PointExchangeDetailViewModel
import app.points.RegionViewModel
import app.points.loadExchangeAndRegions
import app.points.loadWalletState
import com.welnorix.geniex.core.db.AppMessage
import com.welnorix.geniex.core.db.AppMessageDbManager
import kotlin.coroutines.Continuation

/**
 * The requests that the view models launch (AccountViewModel.launchSignIn and its other names),
 * picked by [kind], run on [owner]:
 * 2 submits the PIN being set (pay password), 9 reloads the shop tab's activity banner,
 * 10 loads the wallet state and coin balance of the coins-for-balance screen, 12 loads the
 * regions and the saved delivery details of the prize form, 13 pays with the balance once the
 * pay password is typed (the pay sheet), 15 marks in-app messages read,
 * 16 refreshes the me tab's voucher count.
 */
class SuspendBlock(
    private val owner: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        when (kind) {
            2 -> (owner as PayPassViewModel).submitPin()
            9 -> (owner as MallViewModel).loadActivityBanner()
            10 -> (owner as PointExchangeDetailViewModel).loadWalletState()
            12 -> (owner as RegionViewModel).loadExchangeAndRegions()
            13 -> (owner as BalancePayState).payWithPin()
            15 -> AppMessageDbManager.getInstance().updateMessages((owner as List<AppMessage>).toTypedArray())
            16 -> (owner as CouponCountLoader).refreshCouponCount()
            else -> throw IllegalArgumentException("SuspendBlock kind $kind")
        }
    }
}
