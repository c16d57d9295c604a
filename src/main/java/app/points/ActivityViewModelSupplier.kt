package app.points

class ActivityViewModelSupplier(
    val f: RegionListFragment,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // 0 gives the store, 1 the extras, anything else the factory. Throws when the fragment has
        // no activity.
        return when {
            kind == 0 -> f.requireActivity().viewModelStore
            kind == 1 -> f.requireActivity().defaultViewModelCreationExtras
            else -> f.requireActivity().defaultViewModelProviderFactory
        }
    }
}
