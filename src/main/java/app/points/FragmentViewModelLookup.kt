/*
 * Returns, by kind, the fragment's activity view model store (0), creation extras (1) or provider
 * factory (2); any other kind returns the fragment itself.
 */
package app.points

import kotlin.jvm.internal.Lambda

class FragmentViewModelLookup(
    val fragment: PointMallFragment,
    val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
