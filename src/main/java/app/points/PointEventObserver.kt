package app.points

import androidx.lifecycle.Observer

/**
 * The coins tab's keyed bus events: 1 is "install" (an app a task asked for was installed), 0 is
 * "guide" (the intro guide closed). Both reload the tab, so finished tasks and the sign-in popup
 * that waited for the guide show.
 */
class PointEventObserver(
    private val fragment: PointMallFragment,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0, 1 -> fragment.refreshData()
            else -> throw IllegalArgumentException("PointEventObserver $kind")
        }
    }
}
