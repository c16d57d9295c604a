package app.recharge.ui

import androidx.lifecycle.Observer
import app.orders.OrderListAdapter
import app.orders.OrderListFragment

/**
 * The observers of the merged group that the app builds, by [kind]: 8 reloads the order list when
 * the "g_refresh" event carries 256 (the orders changed). The other kinds stay in
 * TransferResultObserverUnreached.
 */
class TransferResultObserver(@JvmField val kind: Int, @JvmField val target: Any?) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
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
