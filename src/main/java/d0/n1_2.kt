package d0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.points.PointExchangeDetailViewModel
import app.util3.showRedeemDialog
import com.welnorix.geniex.core.api.response.PointExchangeItem

/** The restart of the redeem dialog's content (kind 4). */
class n1_2(
    @JvmField val viewModel: PointExchangeDetailViewModel,
    @JvmField val item: PointExchangeItem?,
    @JvmField val modifier: Modifier,
    @JvmField val cancel: Function0<Unit>,
    @JvmField val confirm: Function0<Unit>,
    @JvmField val changed: Int,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        showRedeemDialog(viewModel, item, modifier, cancel, confirm, p1 as Composer, m1.r.D(changed or 1))
        return Unit
    }
}
