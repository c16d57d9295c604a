/*
 * Returns the host activity's ViewModel store for kind 0, its creation extras for kind 1, or its
 * provider factory for any other kind.
 */
package app.points

class ActivityViewModelSupplier(
    val fragment: RegionListFragment,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when {
            kind == 0 -> fragment.requireActivity().viewModelStore
            kind == 1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
