package app.recharge.ui

import androidx.lifecycle.Observer
import app.orders.OrderListAdapter
import app.orders.OrderListFragment
import com.welnorix.balance.transfer.BalanceTransferActivity
import com.welnorix.geniex.core.api.response.OtherAccountInfo

/**
 * The observers of the merged group that the app builds, by [kind]: 0 puts the recent account picked
 * in the transfer page's sheet ("select" carries its index) into the recipient field, 8 reloads the
 * order list when the "g_refresh" event carries 256 (the orders changed). The other kinds stay in
 * TransferResultObserverUnreached.
 */
class TransferResultObserver(@JvmField val kind: Int, @JvmField val target: Any?) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = (target as BalanceTransferActivity).viewModel
                val account = (viewModel.selectedChannel.value as List<*>?)?.getOrNull(value as Int) as OtherAccountInfo?
                // A missing list or entry leaves the field as it is. The number is the account's
                // id, with the cursor at its end ("AB123" gives selection 5..5; a null id "", 0..0).
                if (account != null) {
                    val id = account.skyroamId ?: ""
                    viewModel.regionName.value = id
                    viewModel.stepIndex.value = id.length
                    viewModel.maxCount.value = id.length
                }
            }
            8 -> {
                val fragment = target as OrderListFragment
                // An exact match on 256, so 257 or 768 do nothing; without an adapter yet, nothing.
                if (value == 256) {
                    (fragment.adapter as OrderListAdapter?)?.refresh()
                }
            }
            else -> throw IllegalArgumentException("TransferResultObserver kind $kind is not built by the app")
        }
    }
}
