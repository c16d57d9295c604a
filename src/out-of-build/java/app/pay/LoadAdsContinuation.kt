/*
 * Runs one of seven small actions on the captured target, picked by classId, with the invoke
 * argument as the second operand. Case 0 builds and returns an empty-state view, and every other
 * case returns Unit after a side effect on its target. Target and argument are cast without
 * checks, so a mismatched pair throws ClassCastException.
 */
package app.pay

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import com.welnorix.balance.history.BalanceDetailsActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.BalanceRecentTransactionResponse
import com.welnorix.velmevia.pay.QrCodeActivity
import com.welnorix.velmevia.widget.EmptyView
import com.welnorix.velmevia.widget.RewardStageTaskView
import app.support.SupportNavigator as Router
import app.velmevia.api.RewardEntry
import app.account2.LoadStatus
import app.ui.transaction.BalanceHistoryFragment

/**
 * Shared callback that runs one of several small actions, chosen by [classId], on [target].
 */
class LoadAdsContinuationUnreached(private val classId: Int, private val target: Any?) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (classId) {
            0 -> {
                val callback = target as FragmentCallback
                val context = obj as Context
                val emptyView = EmptyView(context, null)
                // The view gets the no-data drawable and the callback's message, and is returned
                // as the result rather than Unit.
                emptyView.setNoDataRes(R.drawable.velmevia_no_data_order)
                emptyView.setMsg(callback.message)
                emptyView
            }
            1 -> {
                val rewardEntry = target as RewardEntry?
                val rewardStageTaskView = obj as RewardStageTaskView
                // A null entry skips the refresh, but the stage view is cast first, so a wrong
                // argument type still throws.
                if (rewardEntry != null) {
                    val condition = rewardEntry.condition
                    val adapter = rewardStageTaskView.adapter
                    // Passing the payload "status" asks the adapter for a partial rebind of that
                    // one row instead of a full rebind.
                    adapter.notifyItemChanged(adapter.positionOf(condition), "status")
                }
                Unit
            }
            2 -> {
                val qrCodeActivity = target as QrCodeActivity
                // Stores the current time in milliseconds since the epoch.
                qrCodeActivity.pollTimestamp = System.currentTimeMillis()
                Unit
            }
            3 -> {
                val drawable = target as Drawable
                val drawScope = obj as k2.d_2
                val canvas = drawScope.d0().A()
                // The size is packed as two float bit patterns: width in the high half, height in the low half.
                drawable.setBounds(
                    0,
                    0,
                    Float.fromBits((drawScope.d() shr 32).toInt()).toInt(),
                    Float.fromBits((drawScope.d() and 0xffffffffL).toInt()).toInt()
                )
                drawable.draw(i2.c_2.a(canvas))
                Unit
            }
            4 -> {
                val observer = target as z1.q
                // Everything below holds the monitor of observer.g, so checking c and assigning it
                // cannot interleave with another thread synchronizing on the same object.
                synchronized(observer.g) {
                    val scopeMap = observer.i!!
                    val scope = scopeMap.b!!
                    val token = scopeMap.d
                    var reads = scopeMap.c
                    // c is filled lazily: a new a0.e0_2 is created, stored, and passed to f.m with
                    // scope only while c is null, so later calls reuse it.
                    if (reads == null) {
                        reads = a0.e0_2()
                        scopeMap.c = reads
                        scopeMap.f.m(scope, reads)
                    }
                    scopeMap.b(obj, token, scope, reads)
                }
                Unit
            }
            5 -> {
                val balanceDetailsActivity = target as BalanceDetailsActivity
                val loadStatus = obj as LoadStatus
                // The dialog is dismissed only once loading has finished, and a null dialog is
                // skipped.
                if (!loadStatus.loading) {
                    balanceDetailsActivity.loadingDialog?.dismiss()
                }
                Unit
            }
            else -> {
                // Any classId other than 0 to 5, including negative ones, lands here.
                val balanceHistoryFragment = target as BalanceHistoryFragment
                val response = obj as BalanceRecentTransactionResponse
                val context = balanceHistoryFragment.requireContext()
                val transactionNo = response.transactionNo
                // A null or empty transaction number opens nothing.
                if (transactionNo != null && transactionNo.length != 0) {
                    val app = Router.app
                    // A missing route throws here, outside the try below, so the exception reaches
                    // the caller.
                    val path = Router.map["/balance/detail"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, path)
                    intent.putExtra("transactionNo", response.transactionNo)
                    intent.putExtra("transType", response.transType)
                    intent.putExtra("operateSource", response.operateSource ?: 0)
                    intent.putExtra("title", response.title)
                    try {
                        // The intent is built with Router.app but started from the fragment's
                        // context.
                        context.startActivity(intent)
                    } catch (e: Throwable) {
                        // A failed launch is ignored.
                    }
                }
                Unit
            }
        }
    }
}
