package app.pay

import android.content.Intent
import com.welnorix.balance.history.BalanceDetailsActivity
import com.welnorix.geniex.core.api.response.BalanceRecentTransactionResponse
import app.support.SupportNavigator as Router
import app.account2.LoadStatus
import app.ui.transaction.BalanceHistoryFragment

/**
 * The actions of the merged callback that the app builds (the others stand in
 * LoadAdsContinuationUnreached), chosen by [classId] on [target]: 5 dismisses the balance detail
 * page's loading dialog once its load ended; any other id (6, the balance history list) opens the
 * detail page of a transaction.
 */
class LoadAdsContinuation(private val classId: Int, private val target: Any?) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (classId) {
            5 -> {
                val balanceDetailsActivity = target as BalanceDetailsActivity
                val loadStatus = obj as LoadStatus
                // The dialog is dismissed only once loading has finished; a null dialog is
                // skipped.
                if (!loadStatus.loading) {
                    balanceDetailsActivity.loadingDialog?.dismiss()
                }
                Unit
            }
            else -> {
                val balanceHistoryFragment = target as BalanceHistoryFragment
                val response = obj as BalanceRecentTransactionResponse
                val context = balanceHistoryFragment.requireContext()
                val transactionNo = response.transactionNo
                // A null or empty transactionNo opens nothing.
                if (transactionNo != null && transactionNo.length != 0) {
                    val app = Router.app
                    // A missing route throws here, outside the try below.
                    val path = Router.map["/balance/detail"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, path)
                    intent.putExtra("transactionNo", response.transactionNo)
                    intent.putExtra("transType", response.transType)
                    // A null operateSource is sent as 0.
                    intent.putExtra("operateSource", response.operateSource ?: 0)
                    intent.putExtra("title", response.title)
                    try {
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

