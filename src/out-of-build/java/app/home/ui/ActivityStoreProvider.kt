/*
 * Supplies activity-scoped view-model plumbing for the mall fragment, returning the activity's
 * store, creation extras or provider factory by kind; kinds 3 and 4 repeat 0 and 1, and every
 * other kind returns the factory.
 */
package app.home.ui

/**
 * MallFragment 活动 Store Provider
 *
 * 支持的 kind：
 * - 0, 3: ViewModelStore
 * - 1, 4: DefaultViewModelCreationExtras
 * - 2, 其他: DefaultViewModelProviderFactory
 */
class ActivityStoreProvider(
    val owner: MallFragment,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            2 -> owner.requireActivity().defaultViewModelProviderFactory
            3 -> owner.requireActivity().viewModelStore
            4 -> owner.requireActivity().defaultViewModelCreationExtras
            else -> owner.requireActivity().defaultViewModelProviderFactory
        }
    }
}
