package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.welnorix.balance.recharge.BalanceRechargeActivity
import app.balance2.BalanceRechargeBody
import com.welnorix.balance.transfer.BalanceTransferActivity
import app.recharge.ui.BalanceTransferBody
import app.netspeed.NetSpeedBody
import com.welnorix.tools.netspeed.NetSpeedActivity
import com.welnorix.tools.powersave.PowerSaveActivity
import powersave.PowerSaveBody
import com.welnorix.tools.ixnolix.IxnoLixBody
import com.welnorix.tools.ixnolix.IxnoLixMainActivity

/**
 * The Scaffold bodies of the screens in compiled form, picked by [kind] and run with the Scaffold's
 * inner padding: 1 the balance recharge page, 5 the balance transfer page, 15 the cool-down page, 20 the
 * speed-test page, 28 the power-save page.
 */
class ComposeContentLambda(@JvmField val kind: Int, @JvmField val activity: Any?) : (Any?, Any?, Any?) -> Any? {

    private val body: @Composable (PaddingValues) -> Unit = { padding ->
        when (kind) {
            1 -> BalanceRechargeBody(activity as BalanceRechargeActivity, padding)
            5 -> BalanceTransferBody(activity as BalanceTransferActivity, padding)
            15 -> IxnoLixBody(activity as IxnoLixMainActivity, padding)
            20 -> NetSpeedBody(activity as NetSpeedActivity, padding)
            28 -> PowerSaveBody(activity as PowerSaveActivity, padding)
            else -> throw IllegalArgumentException("ComposeContentLambda kind $kind is not built")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        (body as ComposableLambda).invoke(padding, composer as Composer, changed as Int)
        return Unit
    }
}
