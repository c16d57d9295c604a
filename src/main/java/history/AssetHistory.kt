package history

import al.w_2
import androidx.lifecycle.LiveData
import app.account2.LoadStatus
import app.velmevia.ui.HistoryFragment
import app.velmevia.ui.RecordViewModel
import kotlinx.coroutines.coroutineScope

/**
 * The data plans' history (route /shop/asset/history): the record pages (HistoryFragment, "flow"
 * picks the data plans or the app plans) over the records' view model the activity shares with them.
 */
typealias AssetHistoryFragment = HistoryFragment

typealias AssetHistoryViewModel = RecordViewModel

/** The state of the records' loads (one LoadStatus as a load starts and one as it ends). */
val RecordViewModel.loginResult: LiveData<LoadStatus> get() = loginState

/**
 * Reloads both record pages' recommendations, the data plans' and the app plans' (the loads of
 * RecordViewModel.loadRecords), through the view model's request launcher, so [loginResult]
 * reports the load's start and its end.
 */
fun RecordViewModel.load() = launchSignIn({
    coroutineScope {
        w_2(true, this@load, null, 2)(this)
        w_2(false, this@load, null, 2)(this)
    }
}, true)
