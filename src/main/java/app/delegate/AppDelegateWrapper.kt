package app.delegate

import actions.BalanceAction
import app.recharge.ui.TransferDialogClickListener
import balance.BalanceActionListener
import com.welnorix.balance.transfer.BalanceTransferActivity
import com.welnorix.geniex.R
import common.ReferenceUtils
import transfer.BalanceEvent
import widgets.DialogBuilder

/**
 * The form of the shared wrapper that the app builds: the transfer screen's listener for what
 * its payment reports ([delegate] is the BalanceTransferActivity). The other forms stand in
 * DelegateWrapperUnreached.
 */
class DelegateWrapper(@JvmField var delegate: Any?) : BalanceActionListener {

    override fun onBalanceAction(action: BalanceAction) {
        val activity = delegate as BalanceTransferActivity
        val type = action.type
        // Only types 1 and 4 are handled, and other types do nothing.
        if (type == 1) {
            activity.viewModel.dispatch(BalanceEvent(activity.viewModel.currentBalance()))
            ReferenceUtils.getInstance().bankBalanceType = true
            return
        }
        if (type == 4) {
            DialogBuilder(activity)
                .setTitle(R.string.confirm_notice_title)
                .setMessage(R.string.b_unfreeze_guide_content)
                .setPositiveButton(R.string.b_unfreeze_pos_button, TransferDialogClickListener(activity, 2))
                .setNegativeButton(R.string.action_cancel, null)
                .show()
        }
    }
}
