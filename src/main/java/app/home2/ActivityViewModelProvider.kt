/*
 * Returns, by kind, the host activity's view-model store, default creation extras or default
 * factory, and for any other kind returns the fragment itself.
 */
package app.home2

internal class ActivityViewModelProvider(
    private val fragment: HomeFragment,
    private val kind: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
