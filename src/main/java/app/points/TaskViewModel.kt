package app.points

import androidx.lifecycle.MutableLiveData
import app.account2.AccountViewModel
import state.BooleanState

/**
 * The settings screen's coins tasks (the floating ball, type 17, and the notification shortcut,
 * type 4): a task finished there is posted once on [taskEvent].
 */
class TaskViewModel : AccountViewModel() {

    val taskEvent = MutableLiveData<BooleanState>()
}
