/*
 * A zero-argument supplier that returns the owning fragment's activity's ViewModel store, creation
 * extras or factory, by kind, so view models are scoped to the activity.
 */
package app.velmevia.ui

import kotlin.jvm.internal.Lambda

class ActivityViewModelProvider2(
    private val owner: HistoryFragment,
    private val kind: Int,

    ) : Lambda<Any?>(0),
    () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // this may only run after attach.
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            else -> owner.requireActivity().defaultViewModelProviderFactory
        }
    }
}
