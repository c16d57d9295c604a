/*
 * Observes events for ActivityListActivity in two modes. Mode 0 removes items whose original has
 * deleteFlag set, relaunches a ViewModelCoroutine and refreshes; other modes treat the event as an
 * Int and relaunch only when its lowest bit is set.
 */
package app.activity

import androidx.lifecycle.Observer
import app.activity2.ListItem
import app.ui.ViewModelCoroutine
import com.welnorix.velmevia.activities.ActivityListActivity

class RewardObserver(private val activity: ActivityListActivity, private val mode: Int) :
    Observer<Any> {
    override fun onChanged(event: Any?) {
        when (mode) {
            0 -> activity.adapter.run {
                val filter = data.filterIsInstance<ListItem>()
                    .filter {
                        it.original.deleteFlag == true
                    }
                    .takeIf { it.isNotEmpty() }
                if (filter != null) {
                    filter.forEach {
                        // The index is looked up for each item because earlier removals shift
                        // positions; an index of -1 is skipped.
                        val index = data.indexOf(it)
                        if (index == -1) return@forEach
                        removeAt(index)
                    }
                    val viewModel = activity.viewModel
                    viewModel.launch(ViewModelCoroutine(viewModel, null, 8), true)
                    activity.updateEmptyState()
                }
                refresh()
            }

            else -> {
                // For example, an event of 3 gives 1 and relaunches, while 2 gives 0 and does
                // nothing.
                val flag = (event as Int) and 1
                if (flag > 0) {
                    val viewModel = activity.viewModel
                    viewModel.launch(ViewModelCoroutine(viewModel, null, 8), true)
                }
            }
        }
    }
}
