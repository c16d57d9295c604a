/*
 * Handles a tap on a game redeem record, branching on its exchange status. For status 1, real or
 * virtual prizes store the record and position on the fragment as pendingExchange, then open the
 * information form. Other status-1 prizes are claimed through the account view model's sign-in
 * launch. Statuses 2 and 4 open the redeem detail page by route, and any other status does
 * nothing.
 */
package app.points

import android.content.Intent
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import com.welnorix.geniex.core.api.response.QueryGameRedeemResponse
import app.util3.ShopHeaderHelper
import app.overlay.EventTracker
import api.ClaimRedeemSuspendLambda
import app.support.SupportNavigator

class RedeemRecordClickHandler(
    private val receiver: GameRedeemFragment,
) : (QueryGameRedeemResponse.Record, Int) -> Unit {
    override fun invoke(record: QueryGameRedeemResponse.Record, position: Int) {
        when (record.exchangeStatus) {
            1 -> if (record.isRealOrVirtualPrize()) {
                receiver.pendingExchange = Pair(record, position)
                // Category 2 tells the form to also collect an address.
                val isAddressRequired = record.category == 2
                val intent = Intent()
                intent.setClass(ShopHeaderHelper.getInstance(), FillInformationDialog::class.java)
                intent.putExtra("address", isAddressRequired)
                receiver.infoDialogLauncher.launch(intent)
            } else {
                // Sub-category 5 is tracked as a claim click before the claim starts.
                if (record.subCategory == 5) {
                    EventTracker.trackElementClick("redeem", "claim")
                }
                val accountViewModel = receiver.getViewModel()
                accountViewModel.launchSignIn(
                    ClaimRedeemSuspendLambda(
                        record.id,
                        null,
                        position,
                        accountViewModel,
                        null,
                        1,
                    ),
                    true,
                )
            }

            2, 4 -> {
                // Without a context the tap is ignored. A missing route throws, while a failing
                // start is swallowed by runCatching.
                receiver.getContext()?.let { ctx ->
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/Advertise/point/redeem/detail"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    intent.putExtra("id", record.id)
                    intent.putExtra("type", 2)
                    runCatching { ctx.startActivity(intent) }
                }
            }
        }
    }
}
