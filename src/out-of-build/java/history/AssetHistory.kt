package history

import androidx.lifecycle.LiveData
import app.account2.LoadStatus
import app.velmevia.ui.HistoryFragment
import app.velmevia.ui.RecordViewModel

/**
 * The data plans' history (route /shop/asset/history): the record pages (HistoryFragment, "flow"
 * picks the data plans or the app plans) over the records' view model the activity shares with them.
 */
typealias AssetHistoryFragment = HistoryFragment

typealias AssetHistoryViewModel = RecordViewModel

/** The state of the records' loads (one LoadStatus as a load starts and one as it ends). */
val RecordViewModel.loginResult: LiveData<LoadStatus> get() = loginState

/** Reloads both record lists, the data plans' and the app plans'. */
fun RecordViewModel.load() {
    loadRecords(true)
    loadRecords(false)
}
