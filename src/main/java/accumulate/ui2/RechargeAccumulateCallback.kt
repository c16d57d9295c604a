package accumulate.ui2

import app.account2.LoadStatus
import com.welnorix.balance.accumulate.RechargeAccumulateActivity

/**
 * The recharge rewards page's callbacks, by [kind]: 0 the back-press advertisement has ended (shown
 * or not), so the page closes; any other kind shows or hides the loading dialog for a LoadStatus
 * and toasts its failure.
 */
class RechargeAccumulateCallback(
    private val activity: RechargeAccumulateActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.superOnBackPressed()
            else -> {
                val status = value as LoadStatus
                if (status.loading) {
                    activity.dialog?.show()
                } else {
                    activity.dialog?.dismiss()
                }
                status.showMessage(false)
            }
        }
    }
}
