/*
 * Factory functions that each capture their arguments and return a suspend lambda; nothing runs
 * until the caller invokes that lambda. The lambdas toggle a receiver component, activate or
 * deactivate an activity, update a data flag and reminder, clear a state value, or refresh the
 * points controller.
 */
package workmanager

import android.content.Context
import android.text.format.DateFormat
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import app.home2.FreeDataViewModel
import app.components.ComponentEnabler
import app.home.HomeAdManager
import app.home.MmkvStore
import app.points.PointMallFragment
import app.points.PointsActions
import app.points.TaskPickCoroutine
import app.runtime.StateHolder
import com.welnorix.geniex.core.BaseActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The Boolean passed to the lambda decides whether RescheduleReceiver is enabled or disabled.
 */
fun setLoadFailStateAction(context: Context): suspend (Boolean) -> Unit {
    return {
        ComponentEnabler.setComponentEnabled(
            context,
            RescheduleReceiver::class.java,
            it
        )
    }
}

/**
 * The branch is chosen from enabled captured at creation, not when the lambda runs.
 */
fun setActivityStateAction(enabled: Boolean, activity: BaseActivity): suspend CoroutineScope.() -> Unit {
    return {
        if (enabled) {
            activity.activate()
        } else {
            activity.deactivate()
        }
    }
}

fun setRefreshingState(viewModel: FreeDataViewModel, showRemind: Boolean): suspend CoroutineScope.() -> Unit {
    return {
        val hasData = viewModel.hasData
        // Either a positive remaining amount or a positive remaining count counts as data; for
        // example an amount of 0 with a count of 3 gives true.
        hasData.value = viewModel.remainingAmount() > 0L || viewModel.remainingCount.value > 0
        if (showRemind && hasData.value == false) {
            // remind at most once a day
            if (!MmkvStore.get().getString("remind_no_data")
                    .equals(DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString())
            ) {
                HomeAdManager.remindNoData.set(true)
            }
        }
    }
}

fun <T> resetValueAction(state: StateHolder<T?>): suspend CoroutineScope.() -> Unit {
    return {
        // An already-null value is left as it is rather than assigned again.
        if (state.value != null) {
            state.value = null
        }
    }
}

fun rapidclickFlipper(fragment: PointMallFragment, refresh: Boolean): suspend CoroutineScope.() -> Unit {
    return {
        // With refresh false the lambda does nothing; otherwise the task coroutine is started
        // before the refresh call.
        if (refresh) {
            fragment.pointsController().start(TaskPickCoroutine(1, null), true)
            PointsActions.refresh(fragment.pointsController())
        }
    }
}
