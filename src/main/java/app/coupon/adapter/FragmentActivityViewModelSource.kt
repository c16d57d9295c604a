package app.coupon.adapter

import com.welnorix.velmevia.coupon.FreeVoucherFragment

/**
 * Supplies the activity's view model store ([kind] 0), creation extras (1)
 * or view model factory (any other value).
 */
class FragmentActivityViewModelSource(
    val fragment: FreeVoucherFragment,
    val kind: Int
) : Function0<Any> {
    /**
     * Each branch calls requireActivity, which throws IllegalStateException when the fragment is
     * not attached.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
